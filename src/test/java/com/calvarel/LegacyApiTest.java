/*
 * Exercises the single-file config API and the game version helpers. Before each test, the
 * loader's config directory is pointed at a fresh temporary folder. The first test writes, saves
 * and reloads calvarel.json through CalvarelConfigManager and reads the file back as text. The
 * second test feeds null and wrongly typed maps and expects defaults, then sets a system property
 * to an older game version.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvarel.compat.McCompat;
import com.calvarel.config.CalvarelConfigManager;
import com.calvarel.config.CalvarelLanguage;
import com.calvarel.data.ThoughtData;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LegacyApiTest {
    @TempDir
    Path config;

    @BeforeEach
    void configDir() {
        // This runs before each test, so each test reads and writes only its own empty folder and
        // nothing carries over between them.
        FabricLoader.getInstance().setConfigDir(config);
    }

    @Test
    void configLinesAndVersionCallsWork() throws Exception {
        CalvarelConfigManager.load();
        CalvarelConfigManager.get().setCategoryEnabled(ThoughtType.RAIN, false);
        CalvarelConfigManager.save();
        // The file read on the next line must already hold the language, with no further save call
        // after this one.
        CalvarelConfigManager.setLanguage(CalvarelLanguage.EN);
        assertTrue(Files.readString(config.resolve("calvarel.json")).contains("\"language\": \"en\""));
        CalvarelConfigManager.load();
        assertFalse(CalvarelConfigManager.isCategoryEnabled(ThoughtType.RAIN));

        String en = Files.readString(Path.of(getClass().getResource("/thoughts_en.json").toURI()));
        // The random RAIN line is expected to appear, in quotes, inside the bundled English
        // thoughts resource.
        assertTrue(en.contains("\"" + ThoughtData.getRandom(ThoughtType.RAIN) + "\""));
        assertEquals("1.21.10", McCompat.gameVersion());
        assertTrue(McCompat.isSupportedRelease());
    }

    @Test
    void nullMapsOrWrongTypesInTheFileAndOlderGamesAreHandled() throws Exception {
        // With both maps null, RAIN must read as enabled and its offset as 0 instead of failing.
        Files.writeString(config.resolve("calvarel.json"), "{\"categories\": null, \"cooldownOffsets\": null}");
        CalvarelConfigManager.load();
        assertTrue(CalvarelConfigManager.isCategoryEnabled(ThoughtType.RAIN));
        assertEquals(0, CalvarelConfigManager.getCooldownOffset(ThoughtType.RAIN));
        // A number where an object belongs must also fall back to the enabled default.
        Files.writeString(config.resolve("calvarel.json"), "{\"categories\": 5}");
        CalvarelConfigManager.load();
        assertTrue(CalvarelConfigManager.isCategoryEnabled(ThoughtType.RAIN));

        // The property makes McCompat report an older version; the finally block clears it even
        // when the assertion fails, so later tests see the normal version.
        System.setProperty("stubs.minecraftVersion", "1.20.4");
        try {
            assertFalse(McCompat.isSupportedRelease());
        } finally {
            System.clearProperty("stubs.minecraftVersion");
        }
    }
}
