/*
 * Builds the default preset and tops up existing presets from JSON resources bundled with the
 * "calvarel" mod, found through the Fabric loader and parsed with Gson. EN reads thoughts_en.json
 * and any other language reads thoughts_ru.json. Each event whose id is neither removed nor
 * unknown becomes a built-in category "builtin_<id>", with one line per string in its reactions
 * array. createDefaultPreset turns any failure into a RuntimeException, while addMissingCategories
 * and humming loading swallow errors and keep what was read so far.
 */
package com.calvarel.preset;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calvarel.ThoughtType;
import com.calvarel.config.CalvarelLanguage;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import net.fabricmc.loader.api.FabricLoader;

public final class PresetDefaults {
    private static final Gson GSON = new Gson();

    private PresetDefaults() {
    }

    /**
     * The result uses the fixed default id rather than a random one, and its name is chosen by
     * language.
     */
    public static CalvarelPreset createDefaultPreset(CalvarelLanguage language) {
        CalvarelPreset preset = new CalvarelPreset();
        preset.id = PresetManager.DEFAULT_PRESET_ID;
        preset.name = language == CalvarelLanguage.EN ? "Default" : "Стандарт";

        String fileName = language == CalvarelLanguage.EN ? "thoughts_en.json" : "thoughts_ru.json";
        // A missing mod container or resource path throws from orElseThrow, and an I/O error from
        // Files.newInputStream is wrapped because the lambda cannot throw checked exceptions; both
        // reach the catch below.
        try (InputStream stream = FabricLoader.getInstance().getModContainer("calvarel")
                .orElseThrow()
                .findPath(fileName)
                .map(path -> {
                    try {
                        return Files.newInputStream(path);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                })
                .orElseThrow()) {
            // Expects a top-level array of objects with an int "id", a string "title" and a
            // "reactions" array of strings; a missing or mistyped field throws and fails the whole
            // build.
            JsonArray events = GSON.fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), JsonArray.class);
            for (JsonElement element : events) {
                JsonObject event = element.getAsJsonObject();
                int id = event.get("id").getAsInt();
                if (RemovedCategories.isRemoved(id)) {
                    continue;
                }
                var type = byId(id);
                if (type == null) {
                    continue;
                }
                ThoughtCategoryData category = new ThoughtCategoryData();
                // Example: event id 7 gives key "builtin_7"; if the file repeats an id, the later
                // entry replaces the earlier one but keeps its position in the LinkedHashMap.
                category.id = "builtin_" + id;
                category.name = event.get("title").getAsString();
                category.triggerId = id;
                category.custom = false;
                category.folderId = CategoryFolders.folderFor(type);
                StreamSupport.stream(event.getAsJsonArray("reactions").spliterator(), false)
                        .map(JsonElement::getAsString)
                        .map(ThoughtLineData::create)
                        .forEach(category.thoughts::add);
                preset.categories.put(category.id, category);
            }
        } catch (Exception exception) {
            throw new RuntimeException("Failed to build default preset", exception);
        }
        // Folders are replaced with the language-specific set before assignDefaultFolders fills
        // their categoryOrder. Humming is added afterwards, so it is never placed in a folder.
        preset.folders = CategoryFolders.createDefaultFolders(language);
        CategoryFolders.assignDefaultFolders(preset);
        preset.categories.put(PresetManager.HUMMING_CATEGORY_ID, createHummingCategory());
        return preset;
    }

    /**
     * Adds a built-in category only for trigger ids that no active or trashed category already
     * uses, so a trashed built-in is not brought back. New categories get a folderId but are not
     * added to any folder's categoryOrder here. Any exception silently ends the loop, keeping the
     * categories added before it.
     */
    public static void addMissingCategories(CalvarelPreset preset, CalvarelLanguage language) {
        String fileName = language == CalvarelLanguage.EN ? "thoughts_en.json" : "thoughts_ru.json";
        try (InputStream stream = FabricLoader.getInstance().getModContainer("calvarel")
                .orElseThrow()
                .findPath(fileName)
                .map(path -> {
                    try {
                        return Files.newInputStream(path);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                })
                .orElseThrow()) {
            JsonArray events = GSON.fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), JsonArray.class);
            for (JsonElement element : events) {
                JsonObject event = element.getAsJsonObject();
                int id = event.get("id").getAsInt();
                if (RemovedCategories.isRemoved(id)) {
                    continue;
                }
                // The check is by triggerId, so any existing category with that trigger, custom or
                // not, blocks the addition.
                if (byId(id) == null || hasCategoryForTrigger(preset, id)) {
                    continue;
                }
                ThoughtCategoryData category = new ThoughtCategoryData();
                category.id = "builtin_" + id;
                category.name = event.get("title").getAsString();
                category.triggerId = id;
                category.custom = false;
                category.folderId = CategoryFolders.folderFor(byId(id));
                StreamSupport.stream(event.getAsJsonArray("reactions").spliterator(), false)
                        .map(JsonElement::getAsString)
                        .map(ThoughtLineData::create)
                        .forEach(category.thoughts::add);
                preset.categories.put(category.id, category);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Linear scan of the active categories, then the trash; true on the first match.
     */
    private static boolean hasCategoryForTrigger(CalvarelPreset preset, int triggerId) {
        for (ThoughtCategoryData category : preset.categories.values()) {
            if (category.triggerId == triggerId) {
                return true;
            }
        }
        for (ThoughtCategoryData category : preset.categoryTrash.values()) {
            if (category.triggerId == triggerId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name is fixed in English for every language, and the null folderId keeps it out of
     * folder ordering; if humming_default.json cannot be read, the category has no thoughts.
     */
    public static ThoughtCategoryData createHummingCategory() {
        ThoughtCategoryData humming = new ThoughtCategoryData();
        humming.id = PresetManager.HUMMING_CATEGORY_ID;
        humming.name = "Humming";
        humming.triggerId = PresetManager.HUMMING_TRIGGER_ID;
        humming.custom = false;
        humming.folderId = null;
        for (String line : loadDefaultHummingLines()) {
            humming.thoughts.add(ThoughtLineData.create(line));
        }
        return humming;
    }

    /**
     * Returns an empty list when the resource is missing, and a partial list when a non-string
     * element throws partway through the array.
     */
    private static List<String> loadDefaultHummingLines() {
        List<String> lines = new ArrayList<>();
        try (InputStream stream = FabricLoader.getInstance().getModContainer("calvarel")
                .orElseThrow()
                .findPath("humming_default.json")
                .map(path -> {
                    try {
                        return Files.newInputStream(path);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                })
                .orElseThrow()) {
            JsonArray array = GSON.fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), JsonArray.class);
            for (JsonElement element : array) {
                lines.add(element.getAsString());
            }
        } catch (Exception ignored) {
        }
        return lines;
    }

    /**
     * Linear scan over all ThoughtType values; returns null when no type has this id, which
     * callers treat as skip.
     */
    private static ThoughtType byId(int id) {
        for (ThoughtType type : ThoughtType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
