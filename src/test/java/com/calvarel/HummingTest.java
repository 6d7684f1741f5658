/*
 * Checks when a standing player hums. A hum line starts with the (Напевает) label, and its chance
 * is set to 100 percent, so only time, riding and the rate limit decide whether it appears.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calvarel.preset.ModeBlockSettings;
import com.calvarel.preset.PresetManager;

import java.nio.file.Path;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HummingTest {
    @TempDir
    static Path config;
    static ModeBlockSettings mode;
    LocalPlayer player;

    @BeforeAll
    static void start() {
        Game.start(config);
        mode = PresetManager.getSettings().singleplayer;
        mode.hummingChancePercent = 100;
    }

    @BeforeEach
    void join() {
        player = Game.join(Level.OVERWORLD, true);
        // The player is moved and one tick passes, so the standing-still time starts after the
        // move.
        player.setPos(2.5, 70, 0.5);
        Game.tick(1);
        Game.chat().clear();
    }

    private static long hums() {
        return Game.chat().stream().filter(l -> l.startsWith("\uD83D\uDCAD \"Steve\" (Напевает) » ")).count();
    }

    @Test
    void standingStillPastTheStartMinuteHums() {
        mode.hummingStartMinute = 2;
        // Two minutes is 2400 ticks, so the hum comes on the 2400th tick and not before.
        Game.tick(2399);
        assertEquals(0, hums());
        Game.tick(1);
        assertEquals(1, hums());
    }

    @Test
    void noHumWhileRidingOrWithTheRateLimitUsedUp() {
        mode.hummingStartMinute = 1;
        PresetManager.getSettings().maxThoughtsPerWindow = 1;
        player.startRiding(new Entity() { });
        // 1300 ticks of riding bring no hum. After dismounting, 1198 ticks keep the player just
        // short of a minute.
        Game.tick(1300);
        player.stopRiding();
        Game.tick(1198);
        player.level().setRaining(true);
        // The rain thought uses up the single slot, so the hum due at the 1200th tick is refused.
        Game.tick(2);
        assertEquals(1, Game.thoughts(ThoughtType.RAIN));
        assertEquals(0, hums());
    }
}
