// Stand-in for Minecraft's LayoutSettings: per-child placement hints; ignored, nothing is positioned.
package net.minecraft.client.gui.layouts;

public interface LayoutSettings {

    default LayoutSettings alignHorizontallyCenter() {
        return this;
    }
}
