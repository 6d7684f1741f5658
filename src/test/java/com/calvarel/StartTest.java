/*
 * Starts the game against a fresh config folder and reads back the JSON files it leaves under
 * calvarel: settings.json, presets/default.json and sociophobia.json. One test checks what a first
 * start writes. The other first writes truncated JSON into those files, then checks that the
 * loaded settings, preset and trusted list are the defaults and that the broken sociophobia.json
 * is kept as it was. read parses a whole file as one JSON object for the checks.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvarel.preset.PresetManager;
import com.calvarel.preset.SociophobiaManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    /**
     * An instance field, so JUnit gives each test its own empty folder and the two starts never
     * see each other's files.
     */
    @TempDir
    Path config;

    @Test
    void startWritesSettingsDefaultPresetAndSociophobia() throws Exception {
        Game.start(config);

        Path dir = config.resolve("calvarel");
        JsonObject settings = read(dir.resolve("settings.json"));
        // The settings list the default preset first, by its id.
        assertEquals("default", settings.getAsJsonArray("presetIds").get(0).getAsString());
        JsonObject categories = read(dir.resolve("presets/default.json")).getAsJsonObject("categories");
        // 46 kept triggers plus humming, with lines from thoughts_ru.json and humming_default.json.
        assertEquals(47, categories.size());
        assertEquals("Дождь", categories.getAsJsonObject("builtin_1").get("name").getAsString());
        assertFalse(categories.getAsJsonObject("builtin_1").getAsJsonArray("thoughts").isEmpty());
        // builtin_8 is absent although builtin_1 exists, so the ids are not a run from builtin_1
        // upward.
        assertFalse(categories.has("builtin_8"));
        assertFalse(categories.getAsJsonObject("humming").getAsJsonArray("thoughts").isEmpty());
        assertTrue(read(dir.resolve("sociophobia.json")).getAsJsonObject("defaultTemplate")
                .getAsJsonArray("thoughts").size() > 0);
    }

    @Test
    void startWithMalformedHandEditedFilesFallsBackToDefaults() throws Exception {
        // createDirectories returns the presets folder; getParent turns it into the calvarel
        // folder that holds the other two files.
        Path dir = Files.createDirectories(config.resolve("calvarel/presets")).getParent();
        // Each of the three files stops in the middle of an object, so none of them parses.
        Files.writeString(dir.resolve("settings.json"), "{\"darknessThreshold\": 3,");
        Files.writeString(dir.resolve("presets/default.json"), "{\"id\": \"default\", \"categories\": [");
        Files.writeString(dir.resolve("sociophobia.json"), "{\"trustedPlayers\": [{\"name\": \"Alex\"");
        Game.start(config);

        // 1 is expected rather than the 3 written, so no value from the truncated settings may be
        // kept.
        assertEquals(1, PresetManager.getSettings().darknessThreshold);
        assertEquals(47, PresetManager.getActivePreset(Game.MC).categories.size());
        assertTrue(SociophobiaManager.getTrustedPlayers().isEmpty());
        // The unreadable trusted-player file is left for the player to mend.
        assertEquals("{\"trustedPlayers\": [{\"name\": \"Alex\"", Files.readString(dir.resolve("sociophobia.json")));
    }

    /**
     * Throws, from the parser or from getAsJsonObject, when the file is not one JSON object.
     */
    private static JsonObject read(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
