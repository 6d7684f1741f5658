/*
 * An integer slider over the closed range min to max, built on AbstractSliderButton, which keeps
 * its position as a double from 0 to 1 in value. current holds the clamped integer, labelFactory
 * builds the label from it, and onChange receives it after each user move.
 */
package com.calvarel.ui;

import java.util.function.Consumer;
import java.util.function.IntFunction;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public final class CalvarelIntSlider extends AbstractSliderButton {
    private final int min;
    private final int max;
    private final IntFunction<Component> labelFactory;
    private final Consumer<Integer> onChange;
    private int current;

    public CalvarelIntSlider(int x, int y, int width, int height, int min, int max, int value,
                          IntFunction<Component> labelFactory, Consumer<Integer> onChange) {
        super(x, y, width, height, labelFactory.apply(value), normalize(min, max, value));
        this.min = min;
        this.max = max;
        this.current = clamp(min, max, value);
        this.labelFactory = labelFactory;
        this.onChange = onChange;
        updateMessage();
    }

    public int getValue() {
        return current;
    }

    /**
     * Updates the position and label without calling onChange, so changes made from code do not
     * echo back.
     */
    public void setValue(int value) {
        this.current = clamp(min, max, value);
        this.value = normalize(min, max, this.current);
        updateMessage();
    }

    @Override
    protected void updateMessage() {
        setMessage(labelFactory.apply(current));
    }

    @Override
    protected void applyValue() {
        // Maps the position back to an integer: with a range of 25 to 200 at 0.5, it gives 25 +
        // round(87.5) = 113.
        current = min + (int) Math.round(value * (max - min));
        current = clamp(min, max, current);
        updateMessage();
        onChange.accept(current);
    }

    private static double normalize(int min, int max, int value) {
        // An empty or inverted range pins the position to 0 instead of dividing by zero or a
        // negative span.
        if (max <= min) {
            return 0.0;
        }
        return (double) (clamp(min, max, value) - min) / (max - min);
    }

    private static int clamp(int min, int max, int value) {
        return Math.max(min, Math.min(max, value));
    }
}
