/*
 * Checks the mute hotkey and the Right Alt shortcut. Before Game.start, an options.txt in a
 * temporary game folder binds the toggle to K, and the keys are then pressed through
 * KeyMapping.click. A press mutes or unmutes the rain thought, and the settings file on disk shows
 * the saved mute flag. Right Alt opens the main screen only when no screen is open.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvarel.preset.ModeBlockSettings;
import com.calvarel.preset.PresetManager;
import com.calvarel.ui.CalvarelMainScreen;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HotkeyTest {
    @TempDir
    static Path config;

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        // Written before start so that the mod's key mapping picks up K from options.txt when it
        // is registered.
        Files.writeString(gameDir.resolve("options.txt"), "key_key.calvarel.toggle_thoughts:key.keyboard.k\n");
        Game.MC.gameDirectory = gameDir.toFile();
        Game.start(config);
    }

    @BeforeEach
    void clearChat() {
        Game.chat().clear();
    }

    @Test
    void untimedMuteLastsUntilPressedAgain() {
        Game.join(Level.OVERWORLD, true).level().setRaining(true);
        // The char 'K' is passed as the key code.
        Game.pressKey('K');
        // While muted, 200 ticks of rain bring no thought. A second press shows the thought within
        // one tick.
        Game.tick(200);
        assertEquals(0, Game.thoughts(ThoughtType.RAIN));
        Game.pressKey('K');
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.RAIN));
    }

    @Test
    void timedMuteExpiresAndIsSavedCleared() throws Exception {
        ModeBlockSettings mode = PresetManager.getSettings().singleplayer;
        // A one-minute timed mute.
        mode.muteDurationMinutes = 1;
        Game.join(Level.OVERWORLD, true).level().setRaining(true);
        Game.pressKey('K');
        Game.tick(200);
        assertEquals(0, Game.thoughts(ThoughtType.RAIN));
        assertTrue(savedMuted());
        // Instead of waiting a minute, the expiry is moved into the past. The next tick then lifts
        // the mute, clears hotkeyMuted and saves that to the file.
        mode.mutedUntilMs = System.currentTimeMillis() - 1;
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.RAIN));
        assertFalse(mode.hotkeyMuted);
        assertFalse(savedMuted());
        // The duration is set to 61 so that later tests do not run with a one-minute mute.
        mode.muteDurationMinutes = 61;
    }

    @Test
    void rightAltOpensMainScreenOnlyWhenNoneIsOpen() {
        Screen other = new CalvarelMainScreen(null);
        // While another screen is open, Right Alt leaves it in place.
        Game.MC.setScreen(other);
        Game.pressKey(InputConstants.KEY_RALT);
        Game.tick(1);
        assertSame(other, Game.MC.screen);
        Game.MC.setScreen(null);
        Game.tick(1);
        assertNull(Game.MC.screen);
        // With no screen open, Right Alt opens the main screen.
        Game.pressKey(InputConstants.KEY_RALT);
        Game.tick(1);
        assertInstanceOf(CalvarelMainScreen.class, Game.MC.screen);
        Game.MC.setScreen(null);
    }

    /**
     * Reads the saved flag from settings.json on disk rather than from memory.
     */
    private static boolean savedMuted() throws Exception {
        return JsonParser.parseString(Files.readString(config.resolve("calvarel/settings.json"))).getAsJsonObject()
                .getAsJsonObject("singleplayer").get("hotkeyMuted").getAsBoolean();
    }
}
