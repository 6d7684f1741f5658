// Stand-in for Minecraft's AbstractSliderButton: a slider holding a 0..1 value; the host drags it with slideTo.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /** Host side: the player drags the handle to the given fraction of the track. */
    public void slideTo(double fraction) {
        double clamped = Math.max(0.0, Math.min(1.0, fraction));
        if (clamped != value) {
            value = clamped;
            applyValue();
            updateMessage();
        }
    }
}
