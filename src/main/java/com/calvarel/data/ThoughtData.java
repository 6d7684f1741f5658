/*
 * Loads per-language lists of reaction lines from JSON resources bundled with the mod, and picks
 * one at random for a thought type. The static initializer calls reload, which clears the shared
 * map and fills it for RU, then EN. getRandom reads the configured language. When that language or
 * type has no lines, it falls back to the RU lists, and it returns "..." when even RU has none.
 */
package com.calvarel.data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calvarel.ThoughtType;
import com.calvarel.config.CalvarelConfigManager;
import com.calvarel.config.CalvarelLanguage;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.fabricmc.loader.api.FabricLoader;

public final class ThoughtData {

    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    /**
     * Keyed by language, then by thought type. A language appears here only after its file has
     * loaded without error.
     */
    private static final Map<CalvarelLanguage, Map<ThoughtType, List<String>>> REACTIONS =
            new EnumMap<>(CalvarelLanguage.class);

    static {
        reload();
    }

    private ThoughtData() {}

    public static void reload() {
        // Each language map is rebuilt from scratch. If a file fails, loadLanguage throws before
        // its put, so that language stays absent until a later reload succeeds.
        REACTIONS.clear();
        loadLanguage(CalvarelLanguage.RU, "thoughts_ru.json");
        loadLanguage(CalvarelLanguage.EN, "thoughts_en.json");
    }

    private static void loadLanguage(CalvarelLanguage lang, String fileName) {
        Map<ThoughtType, List<String>> map = new EnumMap<>(ThoughtType.class);
        // The file is looked up inside the mod container named calvarel. A missing container or
        // file makes orElseThrow throw. An IO error is wrapped inside the lambda, because
        // Optional.map cannot throw checked exceptions. Both end in the catch below.
        try (InputStream is = FabricLoader.getInstance().getModContainer("calvarel")
                .orElseThrow()
                .findPath(fileName)
                .map(p -> {
                    try {
                        return Files.newInputStream(p);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                })
                .orElseThrow();
             Reader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {

            // The file must be a JSON array of objects, each holding an int "id" and a "reactions"
            // array of strings. Any other shape throws and fails the whole file.
            JsonArray array = GSON.fromJson(reader, JsonArray.class);
            for (JsonElement el : array) {
                JsonObject obj = el.getAsJsonObject();
                int id = obj.get("id").getAsInt();
                // Entries whose id matches no ThoughtType are skipped. A repeated id replaces the
                // earlier entry's list.
                ThoughtType type = byId(id);
                if (type == null) {
                    continue;
                }

                List<String> list = StreamSupport.stream(obj.getAsJsonArray("reactions").spliterator(), false)
                        .map(JsonElement::getAsString)
                        .collect(Collectors.toList());

                map.put(type, list);
            }
        } catch (Exception e) {
            throw new RuntimeException("Failed to load " + fileName, e);
        }
        REACTIONS.put(lang, map);
    }

    private static ThoughtType byId(int id) {
        for (ThoughtType t : ThoughtType.values()) {
            if (t.getId() == id) {
                return t;
            }
        }
        return null;
    }

    public static String getRandom(ThoughtType type) {
        CalvarelLanguage lang = CalvarelConfigManager.get().getLanguage();
        // A language with no loaded map uses the RU map.
        Map<ThoughtType, List<String>> map = REACTIONS.getOrDefault(lang, REACTIONS.get(CalvarelLanguage.RU));
        List<String> list = map.get(type);
        if (list == null || list.isEmpty()) {
            // An absent or empty list for the chosen language falls back to the RU list for the
            // same type.
            list = REACTIONS.get(CalvarelLanguage.RU).get(type);
        }
        // nextInt(size) gives an index from 0 to size-1, so with three lines each has a
        // one-in-three chance.
        return list != null && !list.isEmpty() ? list.get(RANDOM.nextInt(list.size())) : "...";
    }
}
