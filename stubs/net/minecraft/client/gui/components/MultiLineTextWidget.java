// Stand-in for Minecraft's MultiLineTextWidget: a text label that wraps at a maximum width.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineTextWidget extends AbstractWidget {
    public MultiLineTextWidget(Component message, Font font) {
        super(0, 0, 0, 0, message);
    }

    public MultiLineTextWidget setMaxWidth(int maxWidth) {
        return this;
    }
}
