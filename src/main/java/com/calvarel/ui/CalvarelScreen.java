/*
 * Base class for the mod's config screens: shared layout constants, a dark translucent overlay
 * drawn over the default background, and helpers that size the central panel and the scroll area
 * from the current window size. Subclasses call these helpers in init, so the sizes follow
 * resizes.
 */
package com.calvarel.ui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class CalvarelScreen extends Screen {

    protected static final int PANEL_WIDTH = 340;
    protected static final int ROW_HEIGHT = 20;
    protected static final int ROW_SPACING = 6;
    protected static final int SECTION_SPACING = 10;

    protected CalvarelScreen(Component title) {
        super(title);
    }

    @Override
    public boolean isInGameUi() {
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        // Pauses the game only when it runs on the integrated local server; with a remote server
        // the game keeps running.
        return minecraft != null && minecraft.isLocalServer();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partial) {
        super.extractBackground(graphics, mouseX, mouseY, partial);
        // Semi-transparent dark overlay over the whole screen
        graphics.fill(0, 0, this.width, this.height, 0x90000000);
    }

    protected int panelWidth() {
        // Keeps a 20 px margin on each side: a 300 px wide window gives 260, and wide windows stop
        // at 340.
        return Math.min(PANEL_WIDTH, this.width - 40);
    }

    protected int scrollHeight(int reservedVerticalSpace) {
        return Math.max(120, this.height - reservedVerticalSpace);
    }
}
