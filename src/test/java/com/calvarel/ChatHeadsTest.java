/*
 * Checks that, with the stubs.chatHeads property on, both a thought line and a hum line start with
 * the player's head marker.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calvarel.preset.PresetManager;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatHeadsTest {
    static {
        // A static initializer runs before BeforeAll, so the property is already set when
        // Game.start runs.
        System.setProperty("stubs.chatHeads", "true");
    }

    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @Test
    void thoughtsAndHumsCarryTheChatHead() {
        PresetManager.getSettings().singleplayer.hummingChancePercent = 100;
        PresetManager.getSettings().singleplayer.hummingStartMinute = 1;
        Game.join(Level.OVERWORLD, true).level().setRaining(true);
        // 1200 ticks is one minute, enough for the rain thought and a hum at a 100 percent chance.
        // Each line is compared only up to " » ", so the random text is left out.
        Game.tick(1200);

        assertEquals(List.of("[head:Steve] \uD83D\uDCAD \"Steve\" (Мысли)", "[head:Steve] \uD83D\uDCAD \"Steve\" (Напевает)"),
                Game.chat().stream().map(l -> l.substring(0, l.indexOf(" » "))).toList());
    }
}
