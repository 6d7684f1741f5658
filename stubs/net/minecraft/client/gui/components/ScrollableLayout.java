// Stand-in for Minecraft's ScrollableLayout: wraps a layout in a scrolling area of fixed height; no scrolling.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.Layout;

public class ScrollableLayout implements Layout {
    private final Layout content;

    public ScrollableLayout(Minecraft minecraft, Layout content, int height) {
        this.content = content;
    }

    public void setMinWidth(int minWidth) {
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        content.visitWidgets(visitor);
    }
}
