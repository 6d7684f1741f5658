// Stand-in for Minecraft's LayoutElement: anything placed in a layout, which can list its widgets.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface LayoutElement {

    void visitWidgets(Consumer<AbstractWidget> visitor);
}
