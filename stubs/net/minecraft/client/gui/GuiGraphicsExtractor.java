// Stand-in for Minecraft's GuiGraphicsExtractor: the draw target; there is no renderer, so fill does nothing.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {

    public void fill(int x0, int y0, int x1, int y1, int argb) {
    }
}
