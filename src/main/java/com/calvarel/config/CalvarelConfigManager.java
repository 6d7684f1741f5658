/*
 * Owns the single in-memory configuration and its calvarel.json file in the Fabric config
 * directory. load points at the file and either creates it with defaults or reads it, restoring
 * null maps. save writes the current object back, and setLanguage saves right after changing the
 * code. I/O and parse errors are swallowed in both directions.
 */
package com.calvarel.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.calvarel.ThoughtType;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.fabricmc.loader.api.FabricLoader;

public final class CalvarelConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * load replaces this object wholesale, so a reference taken from get before a reload keeps
     * pointing at the old object.
     */
    private static CalvarelConfig config = new CalvarelConfig();
    private static Path configPath;

    private CalvarelConfigManager() {
    }

    public static void load() {
        configPath = FabricLoader.getInstance().getConfigDir().resolve("calvarel.json");
        if (!Files.exists(configPath)) {
            config = new CalvarelConfig();
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
            CalvarelConfig loaded = GSON.fromJson(reader, CalvarelConfig.class);
            // Gson returns null for an empty file, which is mapped to defaults here.
            config = loaded != null ? loaded : new CalvarelConfig();
            // A JSON null for either map overrides the constructor default, so the empty maps are
            // restored to keep later lookups from failing.
            if (config.categories == null) {
                config.categories = new HashMap<>();
            }
            if (config.cooldownOffsets == null) {
                config.cooldownOffsets = new HashMap<>();
            }
        } catch (IOException | JsonParseException ignored) {
            // A read failure or malformed JSON keeps defaults in memory only. The file on disk is
            // left as it was.
            config = new CalvarelConfig();
        }
    }

    public static void save() {
        // Lets save run even if load was never called.
        if (configPath == null) {
            configPath = FabricLoader.getInstance().getConfigDir().resolve("calvarel.json");
        }
        try (Writer writer = Files.newBufferedWriter(configPath, StandardCharsets.UTF_8)) {
            GSON.toJson(config, writer);
        } catch (IOException ignored) {
        }
    }

    public static CalvarelConfig get() {
        return config;
    }

    public static void setLanguage(CalvarelLanguage language) {
        config.language = language.getCode();
        save();
    }

    public static boolean isCategoryEnabled(ThoughtType type) {
        return config.isCategoryEnabled(type);
    }

    public static int getCooldownOffset(ThoughtType type) {
        return config.getCooldownOffset(type);
    }
}
