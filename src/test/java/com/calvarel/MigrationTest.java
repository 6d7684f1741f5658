/*
 * Checks how an old single calvarel.json is turned into the newer calvarel/settings.json plus a
 * default preset. It also checks that an unreadable old file does not stop loading. Each test gets
 * its own temporary folder.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvarel.preset.PresetManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MigrationTest {
    @TempDir
    Path config;

    @Test
    void oldConfigMigratesIntoSettingsAndDefaultPreset() throws Exception {
        // The expected mapping is as follows: enableOnServers goes to multiplayer.enabled,
        // enableInCreative goes to both modes, and language goes to uiLanguage. The numbered
        // category and offset keys become builtin_N entries in the default preset.
        Files.writeString(config.resolve("calvarel.json"), """
                {"enableOnServers": true, "enableInCreative": false, "language": "en",
                 "categories": {"1": false}, "cooldownOffsets": {"2": 15}}""");
        Game.start(config);

        JsonObject settings = read(config.resolve("calvarel/settings.json"));
        assertEquals("en", settings.get("uiLanguage").getAsString());
        JsonObject multiplayer = settings.getAsJsonObject("multiplayer");
        assertTrue(multiplayer.get("enabled").getAsBoolean());
        assertFalse(multiplayer.get("enableInCreative").getAsBoolean());
        assertFalse(settings.getAsJsonObject("singleplayer").get("enableInCreative").getAsBoolean());
        JsonObject preset = read(config.resolve("calvarel/presets/default.json"));
        assertEquals("Default", preset.get("name").getAsString());
        JsonObject categories = preset.getAsJsonObject("categories");
        assertFalse(categories.getAsJsonObject("builtin_1").get("enabled").getAsBoolean());
        assertTrue(categories.getAsJsonObject("builtin_2").get("enabled").getAsBoolean());
        // Category 2 stays enabled because only 1 was switched off. Its old offset of 15 is
        // expected to load as 10, not as the value written.
        assertEquals(10, categories.getAsJsonObject("builtin_2").get("cooldownOffset").getAsInt());
    }

    @Test
    void malformedOldConfigIsLeftAndTheDefaultsLoad() throws Exception {
        // This is a truncated JSON object that cannot be parsed.
        Files.writeString(config.resolve("calvarel.json"), "{\"enableOnServers\": true,");
        FabricLoader.getInstance().setConfigDir(config);
        PresetManager.load();

        // With the old file unreadable, multiplayer stays off and the default preset is the active
        // one.
        assertFalse(PresetManager.getSettings().multiplayer.enabled);
        assertEquals("default", PresetManager.getActivePreset(Game.MC).id);
    }

    private static JsonObject read(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
