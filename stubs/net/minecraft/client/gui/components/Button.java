// Stand-in for Minecraft's Button: a clickable widget that the host presses; no rendering.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    private final OnPress action;

    protected Button(int x, int y, int width, int height, Component message, OnPress action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onPress() {
        // The active check sits here, unlike Minecraft, whose onPress just runs the action and
        // leaves that check to click handling.
        if (active) {
            action.onPress(this);
        }
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int width = 150;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Button build() {
            return new Button(0, 0, width, 20, message, onPress);
        }
    }
}
