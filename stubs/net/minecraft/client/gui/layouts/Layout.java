// Stand-in for Minecraft's Layout: a layout element holding others; arranging does nothing here.
package net.minecraft.client.gui.layouts;

public interface Layout extends LayoutElement {

    default void arrangeElements() {
    }
}
