package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calvarel.preset.PresetManager;

import java.nio.file.Path;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeliveryTest {
    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @Test
    void negativeCooldownOffsetRepeatsSooner() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        // Faster (-10) on Rain: 90 s x 0.1 = 9 s, 180 ticks.
        PresetManager.getActivePreset(Game.MC).categories.get("builtin_1").cooldownOffset = -10;
        player.level().setRaining(true);
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.RAIN));
        Game.tick(179);
        assertEquals(1, Game.thoughts(ThoughtType.RAIN));
        Game.tick(1);
        assertEquals(2, Game.thoughts(ThoughtType.RAIN));
    }
}
