/*
 * Checks that the Mod Menu entrypoint builds the main config screen for a given parent. It also
 * checks that Done, or Назад after moving through other tabs, returns to that exact parent object.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.calvarel.ui.CalvarelMainScreen;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModMenuTest {
    @TempDir
    static Path config;

    /**
     * This is a bare anonymous Screen used only as the parent; the test compares it by identity
     * with assertSame.
     */
    private final Screen modMenu = new Screen(Component.literal("Mods")) {
    };

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @Test
    void configButtonOpensMainScreenAndDoneOrBackFromAnyTabReturnsToModMenu() {
        open();
        assertInstanceOf(CalvarelMainScreen.class, Game.MC.screen);
        Game.press("Done");
        assertSame(modMenu, Game.MC.screen);

        open();
        // Moving through two tabs before Назад shows that the parent is kept across tab changes.
        Game.press("§b≡ Прочее ≡");
        Game.press("§d♪ Напевания ♫");
        Game.press("Назад");
        assertSame(modMenu, Game.MC.screen);
    }

    private void open() {
        // The first registered modmenu entrypoint is asked for its config screen, with the fake
        // parent passed in.
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        Game.MC.setScreen(api.getModConfigScreenFactory().create(modMenu));
    }
}
