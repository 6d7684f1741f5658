/*
 * Registers the settings screen factory with Mod Menu, which passes its own screen as the parent
 * to return to.
 */
package com.calvarel.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class CalvarelModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CalvarelConfigScreen::create;
    }
}
