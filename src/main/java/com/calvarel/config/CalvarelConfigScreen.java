/*
 * Exposes the settings screen entry point by delegating to the main screen factory with the given
 * parent.
 */
package com.calvarel.config;

import com.calvarel.ui.CalvarelMainScreen;

import net.minecraft.client.gui.screens.Screen;

public final class CalvarelConfigScreen {
    private CalvarelConfigScreen() {
    }

    public static Screen create(Screen parent) {
        return CalvarelMainScreen.create(parent);
    }
}
