/*
 * Checks loading of settings.json. Values out of range must come back either at a bound or at a
 * default. A mode whose preset cannot be loaded must fall back to the first listed preset that did
 * load. Each test writes its files into its own temporary folder before loading.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.calvarel.preset.CalvarelRootConfig;
import com.calvarel.preset.PresetManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
    @TempDir
    Path config;

    @Test
    void outOfRangeSettingsAreResetOrClampedOnLoad() throws Exception {
        Files.createDirectories(config.resolve("calvarel"));
        // Expected results: darkness 15 becomes 14, elytra 500 becomes 120, repeat speed -11
        // becomes -10 and start minute 99 becomes 30. Maximum 0 becomes 3, campfire mode 7 becomes
        // 1, mute 0 becomes 61 and chance -5 becomes 25.
        Files.writeString(config.resolve("calvarel/settings.json"), """
                {"darknessThreshold": 15, "maxThoughtsPerWindow": 0, "elytraFlightSeconds": 500,
                 "campfireTimeMode": 7, "selfViewRepeatSpeed": -11,
                 "singleplayer": {"muteDurationMinutes": 0, "hummingChancePercent": -5},
                 "multiplayer": {"hummingStartMinute": 99}}""");
        Game.start(config);

        CalvarelRootConfig settings = PresetManager.getSettings();
        assertEquals(14, settings.darknessThreshold);
        assertEquals(3, settings.maxThoughtsPerWindow);
        assertEquals(120, settings.elytraFlightSeconds);
        assertEquals(1, settings.campfireTimeMode);
        assertEquals(-10, settings.selfViewRepeatSpeed);
        assertEquals(61, settings.singleplayer.muteDurationMinutes);
        assertEquals(25, settings.singleplayer.hummingChancePercent);
        assertEquals(30, settings.multiplayer.hummingStartMinute);
    }

    @Test
    void aModeWhosePresetDidNotLoadUsesTheFirstListedPresetThatDid() throws Exception {
        // getParent gives the calvarel folder, which holds settings.json and presets/.
        Path dir = Files.createDirectories(config.resolve("calvarel/presets")).getParent();
        FabricLoader.getInstance().setConfigDir(config);
        Files.writeString(dir.resolve("settings.json"), """
                {"presetIds": ["gone", "other"], "singleplayer": {"presetId": "gone"}}""");
        Files.writeString(dir.resolve("presets/other.json"), "{\"id\": \"other\", \"name\": \"Other\"}");
        // gone has no file, so singleplayer falls back to other. Being the only loaded preset,
        // other then cannot be deleted.
        PresetManager.load();
        assertEquals("other", PresetManager.getActivePreset(Game.MC).id);
        assertFalse(PresetManager.deletePreset("other"));

        // A listed file that holds another id counts as not loaded, so the default is created.
        Files.writeString(dir.resolve("settings.json"), "{\"presetIds\": [\"gone\"]}");
        Files.writeString(dir.resolve("presets/gone.json"), "{\"id\": \"other\", \"name\": \"Other\"}");
        PresetManager.load();
        assertEquals("default", PresetManager.getActivePreset(Game.MC).id);
    }
}
