/*
 * Stores the mod's settings and thought presets as JSON under the Fabric config directory, and
 * answers runtime questions about which preset, mode and thought lines apply. load must run first.
 * It sets the file paths, migrates a legacy calvarel.json, reads settings.json, normalizes it,
 * reads each listed preset file, and creates a default preset when none loaded. All state is
 * static: settings holds the ordered presetIds and a singleplayer and a multiplayer block, and
 * presets maps ids to loaded presets. Most mutators write through savePreset or saveSettings at
 * once; the thought trash helpers do not. Runtime queries choose the mode block by session type,
 * then that mode's preset, then draw weighted random lines from the enabled categories whose
 * trigger matches.
 */
package com.calvarel.preset;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.calvarel.ThoughtType;
import com.calvarel.config.CalvarelConfig;
import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelKeyBindings;
import com.calvarel.config.CalvarelLanguage;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public final class PresetManager
{
    public static final String DEFAULT_PRESET_ID = "default";
    public static final String HUMMING_CATEGORY_ID = "humming";
    public static final int HUMMING_TRIGGER_ID = -1;

    /**
     * Pretty printing keeps settings.json and the preset files readable by hand; this one instance
     * reads and writes every file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Random RANDOM = ThreadLocalRandom.current();

    /**
     * load and the legacy migration replace this object outright, so a reference taken from
     * getSettings before load is not the object used afterwards.
     */
    private static CalvarelRootConfig settings = new CalvarelRootConfig();
    /**
     * Keyed by the id stored inside each preset. The order of settings.presetIds, not this map's
     * insertion order, decides which files load and how getPresets lists them.
     */
    private static final Map<String, CalvarelPreset> presets = new LinkedHashMap<>();

    /**
     * Both paths stay null until load runs; saveSettings and savePreset check them and call load
     * first.
     */
    private static Path settingsPath;
    private static Path presetsDir;

    private PresetManager()
    {

    }

    public static void load()
    {
        // The paths are set before anything else because migration and every save resolve their
        // files through them.
        settingsPath = FabricLoader.getInstance().getConfigDir().resolve("calvarel").resolve("settings.json");
        presetsDir = FabricLoader.getInstance().getConfigDir().resolve("calvarel").resolve("presets");
        // Clearing drops presets from an earlier load, so only ids listed in the freshly read
        // settings come back.
        presets.clear();

        try
        {
            // A failed directory creation is ignored; later preset writes then fail inside their
            // own try blocks and nothing reaches disk.
            Files.createDirectories(presetsDir);
        }
        catch (IOException ignored)
        {
        }

        // Migration runs before settings.json is read. It writes settings.json itself, so the read
        // below picks up the migrated values.
        migrateLegacyConfig();

        if (Files.exists(settingsPath))
        {
            try (Reader reader = Files.newBufferedReader(settingsPath, StandardCharsets.UTF_8))
            {
                CalvarelRootConfig loaded = GSON.fromJson(reader, CalvarelRootConfig.class);
                // Gson yields null for an empty file, and that case falls back to fresh defaults
                // just like a parse error.
                settings = loaded != null ? loaded : new CalvarelRootConfig();
            }
            catch (IOException | JsonParseException ignored)
            {
                settings = new CalvarelRootConfig();
            }
        }
        else
        {
            settings = new CalvarelRootConfig();
        }

        // Normalizing first guarantees a non-empty presetIds list and both mode blocks before
        // preset files are looked up by those ids.
        normalizeSettings();
        loadPresetsFromDisk();

        // This happens when no listed id has a readable file holding that id, including the
        // "default" id that normalizeSettings adds to an empty list.
        if (getPresets().isEmpty())
        {
            // The default preset is built in the current UI language, which is why settings had to
            // be read and normalized first.
            CalvarelPreset preset = PresetDefaults.createDefaultPreset(settings.getUiLanguage());
            presets.put(preset.id, preset);

            if (!settings.presetIds.contains(preset.id))
            {
                settings.presetIds.add(preset.id);
            }

            // Writing both files means the next start finds this preset on disk instead of
            // creating it again.
            savePreset(preset);
            saveSettings();
        }
    }

    /**
     * Runs only when the old single-file calvarel.json exists and settings.json does not yet exist,
     * so it happens at most once.
     */
    private static void migrateLegacyConfig()
    {
        // The legacy file sits directly in the config directory, beside the calvarel folder rather
        // than inside it.
        Path legacy = FabricLoader.getInstance().getConfigDir().resolve("calvarel.json");

        if (!Files.exists(legacy) || Files.exists(settingsPath))
        {
            return;
        }

        // A read or parse failure throws before settings is touched, writes nothing, and load
        // continues as if no legacy file existed.
        try (Reader reader = Files.newBufferedReader(legacy, StandardCharsets.UTF_8))
        {
            CalvarelConfig oldConfig = GSON.fromJson(reader, CalvarelConfig.class);
            if (oldConfig == null)
            {
                // An empty legacy file yields null here and is treated as absent.
                return;
            }

            // Starts from a fresh root config and copies the legacy flags. Singleplayer is always
            // switched on, multiplayer follows enableOnServers, the creative flag goes to both
            // modes, and a missing language becomes "ru".
            settings = new CalvarelRootConfig();
            settings.uiLanguage = oldConfig.language != null ? oldConfig.language : "ru";
            settings.singleplayer.enabled = true;
            settings.singleplayer.enableInCreative = oldConfig.enableInCreative;
            settings.multiplayer.enabled = oldConfig.enableOnServers;
            settings.multiplayer.enableInCreative = oldConfig.enableInCreative;

            CalvarelPreset migrated = PresetDefaults.createDefaultPreset(settings.getUiLanguage());

            if (oldConfig.categories != null)
            {
                // Legacy values are matched to default categories by triggerId and only overwrite
                // the defaults where the legacy map has an entry; legacy keys with no matching
                // category are dropped.
                for (ThoughtCategoryData category : migrated.categories.values())
                {
                    Boolean enabled = oldConfig.categories.get(category.triggerId);
                    if (enabled != null)
                    {
                        category.enabled = enabled;
                    }
                }
            }

            if (oldConfig.cooldownOffsets != null)
            {
                for (ThoughtCategoryData category : migrated.categories.values())
                {
                    Integer offset = oldConfig.cooldownOffsets.get(category.triggerId);
                    if (offset != null)
                    {
                        // Offsets are clamped to -10..10, so a legacy 15 becomes 10 and -12
                        // becomes -10.
                        category.cooldownOffset = Math.clamp(offset, -10, 10);
                    }
                }
            }

            // The migrated preset becomes the only listed preset and the one both modes use;
            // loadPresetsFromDisk later replaces this in-memory copy with the file written here.
            presets.put(migrated.id, migrated);
            settings.presetIds.clear();
            settings.presetIds.add(migrated.id);
            settings.singleplayer.presetId = migrated.id;
            settings.multiplayer.presetId = migrated.id;

            savePreset(migrated);
            saveSettings();
        }
        catch (IOException | JsonParseException ignored)
        {
        }
    }

    /**
     * Repairs missing blocks and out-of-range numbers read from settings.json. Several low values
     * are replaced by a default rather than by the limit: maxThoughtsPerWindow 0 becomes 3 and
     * elytraFlightSeconds 5 becomes 20, while 200 seconds is capped at 120.
     */
    private static void normalizeSettings()
    {
        if (settings.singleplayer == null)
        {
            settings.singleplayer = ModeBlockSettings.singleplayerDefault();
        }

        if (settings.multiplayer == null)
        {
            settings.multiplayer = ModeBlockSettings.multiplayerDefault();
        }

        if (settings.presetIds == null)
        {
            settings.presetIds = new ArrayList<>();
        }

        if (settings.presetIds.isEmpty())
        {
            // The "default" id is listed even if no such file exists; load then creates that
            // preset when nothing loads.
            settings.presetIds.add(DEFAULT_PRESET_ID);
        }

        if (settings.singleplayer.presetId == null)
        {
            // A mode without a preset id points at the first listed id, which may still have no
            // file; getActivePreset falls back when the id is not loaded.
            settings.singleplayer.presetId = settings.presetIds.getFirst();
        }

        if (settings.multiplayer.presetId == null)
        {
            settings.multiplayer.presetId = settings.presetIds.getFirst();
        }

        if (settings.weatherMinY < -64)
        {
            settings.weatherMinY = 64;
        }

        if (settings.weatherMinY > 360)
        {
            settings.weatherMinY = 360;
        }

        if (settings.darknessThreshold < 1)
        {
            settings.darknessThreshold = 1;
        }

        if (settings.darknessThreshold > 14)
        {
            settings.darknessThreshold = 14;
        }

        if (settings.maxThoughtsPerWindow < 1)
        {
            settings.maxThoughtsPerWindow = 3;
        }

        if (settings.maxThoughtsPerWindow > 10)
        {
            settings.maxThoughtsPerWindow = 10;
        }

        if (settings.elytraFlightSeconds < 10)
        {
            settings.elytraFlightSeconds = 20;
        }

        if (settings.elytraFlightSeconds > 120)
        {
            settings.elytraFlightSeconds = 120;
        }

        if (settings.elytraRepeatSpeed < -10)
        {
            settings.elytraRepeatSpeed = -10;
        }

        if (settings.elytraRepeatSpeed > 10)
        {
            settings.elytraRepeatSpeed = 10;
        }

        // campfireTimeMode must lie in 0..3; any other value resets to 1.
        if (settings.campfireTimeMode < 0 || settings.campfireTimeMode > 3)
        {
            settings.campfireTimeMode = 1;
        }

        if (settings.selfViewSeconds < 1)
        {
            settings.selfViewSeconds = 5;
        }

        if (settings.selfViewSeconds > 60)
        {
            settings.selfViewSeconds = 60;
        }

        if (settings.selfViewRepeatSpeed < -10)
        {
            settings.selfViewRepeatSpeed = -10;
        }

        if (settings.selfViewRepeatSpeed > 10)
        {
            settings.selfViewRepeatSpeed = 10;
        }

        // Runs after the null checks above, so both mode blocks exist here.
        normalizeMode(settings.singleplayer);
        normalizeMode(settings.multiplayer);
    }

    /**
     * A muteDurationMinutes of 61 is the value toggleHotkeyMute treats as an untimed toggle, so
     * both a value below 1 and one above 61 end as 61. hummingChancePercent below 0 becomes 25 and
     * above 100 becomes 100; hummingStartMinute below 1 becomes 4 and above 30 becomes 30.
     */
    private static void normalizeMode(ModeBlockSettings mode)
    {
        if (mode.muteDurationMinutes < 1)
        {
            mode.muteDurationMinutes = 61;
        }

        if (mode.muteDurationMinutes > 61)
        {
            mode.muteDurationMinutes = 61;
        }

        if (mode.hummingChancePercent < 0)
        {
            mode.hummingChancePercent = 25;
        }

        if (mode.hummingChancePercent > 100)
        {
            mode.hummingChancePercent = 100;
        }

        if (mode.hummingStartMinute < 1)
        {
            mode.hummingStartMinute = 4;
        }

        if (mode.hummingStartMinute > 30)
        {
            mode.hummingStartMinute = 30;
        }
    }

    /**
     * Only ids in presetIds are read, and other files in the folder are ignored. Each preset is
     * stored under the id written inside its file, so a file whose inner id differs from its name
     * is missed by getPresets unless that inner id is listed too. Missing files, unreadable or
     * unparsable files, and files without an id are all skipped silently.
     */
    private static void loadPresetsFromDisk()
    {
        for (String presetId : settings.presetIds)
        {
            Path path = presetsDir.resolve(presetId + ".json");

            if (!Files.exists(path))
            {
                continue;
            }

            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8))
            {
                CalvarelPreset preset = GSON.fromJson(reader, CalvarelPreset.class);
                if (preset != null && preset.id != null)
                {
                    normalizePreset(preset);
                    presets.put(preset.id, preset);
                }
            }
            catch (IOException | JsonParseException ignored)
            {
            }
        }
    }

    /**
     * Depends on settings already being loaded, because missing categories are added in the
     * current UI language. The four maps are created before addMissingCategories and
     * assignDefaultFolders run on them.
     */
    private static void normalizePreset(CalvarelPreset preset)
    {
        if (preset.folders == null)
        {
            preset.folders = new LinkedHashMap<>();
        }

        if (preset.folderTrash == null)
        {
            preset.folderTrash = new LinkedHashMap<>();
        }

        if (preset.categories == null)
        {
            preset.categories = new LinkedHashMap<>();
        }

        if (preset.categoryTrash == null)
        {
            preset.categoryTrash = new LinkedHashMap<>();
        }

        PresetDefaults.addMissingCategories(preset, getUiLanguage());
        CategoryFolders.assignDefaultFolders(preset);

        for (ThoughtCategoryData category : preset.categories.values())
        {
            if (category.thoughts == null)
            {
                category.thoughts = new ArrayList<>();
            }

            if (category.thoughtTrash == null)
            {
                category.thoughtTrash = new ArrayList<>();
            }

            for (ThoughtLineData line : category.thoughts)
            {
                // A weight of 0 or below becomes 100, so a zero in the file does not give a line a
                // zero share of the weighted draw.
                if (line.weight <= 0)
                {
                    line.weight = 100;
                }
            }

            for (ThoughtLineData line : category.thoughtTrash)
            {
                if (line.weight <= 0)
                {
                    line.weight = 100;
                }
            }
        }

        // Trashed categories only get their lists created; the weights of their lines are left as
        // stored.
        for (ThoughtCategoryData category : preset.categoryTrash.values())
        {
            if (category.thoughts == null)
            {
                category.thoughts = new ArrayList<>();
            }

            if (category.thoughtTrash == null)
            {
                category.thoughtTrash = new ArrayList<>();
            }
        }

        // Every normalized preset ends with a category under the humming key, even when its file
        // lacked one.
        ThoughtCategoryData humming = preset.categories.get(HUMMING_CATEGORY_ID);

        if (humming == null)
        {
            humming = PresetDefaults.createHummingCategory();
            preset.categories.put(HUMMING_CATEGORY_ID, humming);
        }
    }

    /**
     * Calling this before load triggers load, which sets both paths before any of its own nested
     * saves, so the write below has a path. Write errors are discarded, and the in-memory settings
     * keep the new values.
     */
    public static void saveSettings()
    {
        if (settingsPath == null)
        {
            load();
        }

        try (Writer writer = Files.newBufferedWriter(settingsPath, StandardCharsets.UTF_8))
        {
            GSON.toJson(settings, writer);
        }
        catch (IOException ignored)
        {
        }
    }

    /**
     * The preset is normalized, put into the map and added to presetIds before the write, so a new
     * preset becomes listed. The file is named after preset.id, and settings.json is rewritten
     * after every preset write so the list change is stored as well.
     */
    public static void savePreset(CalvarelPreset preset)
    {
        if (presetsDir == null)
        {
            load();
        }

        normalizePreset(preset);
        presets.put(preset.id, preset);

        if (!settings.presetIds.contains(preset.id))
        {
            settings.presetIds.add(preset.id);
        }

        try (Writer writer = Files.newBufferedWriter(presetsDir.resolve(preset.id + ".json"), StandardCharsets.UTF_8))
        {
            GSON.toJson(preset, writer);
        }
        catch (IOException ignored)
        {
        }

        saveSettings();
    }

    public static CalvarelRootConfig getSettings()
    {
        return settings;
    }

    public static CalvarelLanguage getUiLanguage()
    {
        return settings.getUiLanguage();
    }

    /**
     * Follows the order of presetIds and skips ids with no loaded preset, so the result can be
     * shorter than the list. A new list is built on each call, and changing it does not change any
     * state.
     */
    public static List<CalvarelPreset> getPresets()
    {
        List<CalvarelPreset> list = new ArrayList<>();

        for (String id : settings.presetIds)
        {
            CalvarelPreset preset = presets.get(id);
            if (preset != null)
            {
                list.add(preset);
            }
        }

        return list;
    }

    public static CalvarelPreset getPreset(String id)
    {
        return presets.get(id);
    }

    /**
     * A new preset copies the "default" preset when one is loaded. Otherwise it starts from
     * CalvarelPreset.create.
     */
    public static CalvarelPreset createPreset(String name)
    {
        CalvarelPreset template = presets.get(DEFAULT_PRESET_ID);
        CalvarelPreset preset = template != null
            ? template.duplicate(name)
            : CalvarelPreset.create(name);
        preset.name = name;
        savePreset(preset);
        return preset;
    }

    /**
     * Null or blank names are ignored; other names are stored trimmed, so "  Night  " becomes
     * "Night".
     */
    public static void renamePreset(String presetId, String name)
    {
        CalvarelPreset preset = presets.get(presetId);
        if (preset == null || name == null || name.isBlank())
        {
            return;
        }

        preset.name = name.trim();
        savePreset(preset);
    }

    public static CalvarelPreset duplicatePreset(CalvarelPreset source, String newName)
    {
        // savePreset lists the copy under whatever id duplicate gives it.
        CalvarelPreset copy = source.duplicate(newName);
        savePreset(copy);
        return copy;
    }

    /**
     * Восстанавливает пресет к состоянию по умолчанию без удаления (id сохраняется).
     */
    public static boolean resetPresetToDefault(String presetId)
    {
        CalvarelPreset existing = presets.get(presetId);
        if (existing == null)
        {
            return false;
        }

        // Only the content fields are replaced with fresh defaults in the current UI language; the
        // preset's name stays as it was.
        CalvarelPreset fresh = PresetDefaults.createDefaultPreset(settings.getUiLanguage());
        existing.folders = fresh.folders;
        existing.folderTrash = fresh.folderTrash;
        existing.categories = fresh.categories;
        existing.categoryTrash = fresh.categoryTrash;
        existing.sortAscending = fresh.sortAscending;

        savePreset(existing);
        return true;
    }

    public static boolean canDeletePreset(String presetId)
    {
        // The last listed preset that is loaded can never be deleted. This keeps presetIds
        // non-empty for the getFirst() calls in deletePreset, and getPresets() for those in
        // getActivePreset and the screens.
        return getPresets().size() > 1 && presets.containsKey(presetId);
    }

    /**
     * A mode that pointed at the deleted preset moves to the first remaining listed id.
     * canDeletePreset ensures another loaded preset exists, so the list is not empty. A failed
     * file delete is ignored; the id is already gone from presetIds, so load will not read that
     * file again.
     */
    public static boolean deletePreset(String presetId)
    {
        if (!canDeletePreset(presetId))
        {
            return false;
        }

        presets.remove(presetId);
        settings.presetIds.remove(presetId);

        if (presetId.equals(settings.singleplayer.presetId))
        {
            settings.singleplayer.presetId = settings.presetIds.getFirst();
        }

        if (presetId.equals(settings.multiplayer.presetId))
        {
            settings.multiplayer.presetId = settings.presetIds.getFirst();
        }

        try
        {
            Files.deleteIfExists(presetsDir.resolve(presetId + ".json"));
        }
        catch (IOException ignored)
        {
        }

        saveSettings();
        return true;
    }

    /**
     * Ids that are not loaded are ignored and nothing is saved.
     */
    public static void applyPresetToSingleplayer(String presetId)
    {
        if (presets.containsKey(presetId))
        {
            settings.singleplayer.presetId = presetId;
            saveSettings();
        }
    }

    public static void applyPresetToMultiplayer(String presetId)
    {
        if (presets.containsKey(presetId))
        {
            settings.multiplayer.presetId = presetId;
            saveSettings();
        }
    }

    public static ModeBlockSettings getModeSettings(Minecraft minecraft)
    {
        // Every per-mode query goes through this choice, so the same call reads different blocks
        // in a local world and on a server.
        return isMultiplayerSession(minecraft) ? settings.multiplayer : settings.singleplayer;
    }

    public static CalvarelPreset getActivePreset(Minecraft minecraft)
    {
        ModeBlockSettings mode = getModeSettings(minecraft);
        CalvarelPreset preset = presets.get(mode.presetId);

        // A mode whose preset id is not loaded falls back to the first listed preset that is.
        if (preset == null)
        {
            preset = getPresets().getFirst();
        }

        return preset;
    }

    public static boolean isMultiplayerSession(Minecraft minecraft)
    {
        // Only a connection that is not the integrated server counts as multiplayer; with no
        // connection, as on menus, the singleplayer block is used.
        return minecraft.getConnection() != null && !minecraft.isLocalServer();
    }

    /**
     * The mode's own switch is checked first; otherwise the mute state decides, as judged by
     * CalvarelKeyBindings.isHotkeyMuted.
     */
    public static boolean isEnabled(Minecraft minecraft)
    {
        ModeBlockSettings mode = getModeSettings(minecraft);

        if (!mode.enabled)
        {
            return false;
        }

        return !CalvarelKeyBindings.isHotkeyMuted(mode);
    }

    public static boolean isCreativeAllowed(Minecraft minecraft)
    {
        return getModeSettings(minecraft).enableInCreative;
    }

    public static int getWeatherMinY()
    {
        return settings.weatherMinY;
    }

    public static int getDarknessThreshold()
    {
        return settings.darknessThreshold;
    }

    public static int getMaxThoughtsPerWindow()
    {
        return settings.maxThoughtsPerWindow;
    }

    public static int getElytraFlightSeconds()
    {
        return settings.elytraFlightSeconds;
    }

    public static int getElytraRepeatSpeed()
    {
        return settings.elytraRepeatSpeed;
    }

    public static int getCampfireTimeMode()
    {
        return settings.campfireTimeMode;
    }

    /**
     * No range check happens here; normalizeSettings corrects an out-of-range campfireTimeMode
     * only on the next load.
     */
    public static void setCampfireTimeMode(int mode)
    {
        settings.campfireTimeMode = mode;
        saveSettings();
    }

    public static int getSelfViewSeconds()
    {
        return settings.selfViewSeconds;
    }

    public static int getSelfViewRepeatSpeed()
    {
        return settings.selfViewRepeatSpeed;
    }

    public static boolean isSociophobiaPlayersEnabled()
    {
        return settings.sociophobiaPlayersEnabled;
    }

    public static void setSociophobiaPlayersEnabled(boolean enabled)
    {
        settings.sociophobiaPlayersEnabled = enabled;
        saveSettings();
    }

    public static boolean isSociophobiaVillagersEnabled()
    {
        return settings.sociophobiaVillagersEnabled;
    }

    public static void setSociophobiaVillagersEnabled(boolean enabled)
    {
        settings.sociophobiaVillagersEnabled = enabled;
        saveSettings();
    }

    public static int getHummingStartMinute(Minecraft minecraft)
    {
        return getModeSettings(minecraft).hummingStartMinute;
    }

    /**
     * Only RAIN, SNOW and THUNDER are limited. A weatherMinY at the 360 cap turns them off
     * entirely. Otherwise the player must stand at or above it, so with 64 a player at Y 63.5 gets
     * none, and with no player the result is false.
     */
    public static boolean isWeatherThoughtAllowed(Minecraft minecraft, ThoughtType type)
    {
        if (type != ThoughtType.RAIN && type != ThoughtType.SNOW && type != ThoughtType.THUNDER)
        {
            return true;
        }

        if (settings.weatherMinY >= 360)
        {
            return false;
        }

        LocalPlayer player = minecraft.player;
        return player != null && player.getY() >= settings.weatherMinY;
    }

    /**
     * Three cases. With muteDurationMinutes at 61, the key flips hotkeyMuted with no end time.
     * Otherwise an active mute is lifted, and an inactive one starts with an end time; 15 minutes
     * gives now plus 900000 ms. The L suffix keeps the product in long, and the change is saved at
     * once.
     */
    public static void toggleHotkeyMute()
    {
        Minecraft minecraft = Minecraft.getInstance();
        ModeBlockSettings mode = getModeSettings(minecraft);

        if (mode.muteDurationMinutes >= 61)
        {
            mode.hotkeyMuted = !mode.hotkeyMuted;
            mode.mutedUntilMs = 0;
        }
        else if (CalvarelKeyBindings.isHotkeyMuted(mode))
        {
            mode.hotkeyMuted = false;
            mode.mutedUntilMs = 0;
        }
        else
        {
            mode.hotkeyMuted = true;
            mode.mutedUntilMs = System.currentTimeMillis() + mode.muteDurationMinutes * 60_000L;
        }

        saveSettings();
    }

    /**
     * True as soon as any enabled category of the active preset carries this trigger id.
     */
    public static boolean isCategoryEnabled(Minecraft minecraft, ThoughtType type)
    {
        CalvarelPreset preset = getActivePreset(minecraft);

        for (ThoughtCategoryData category : preset.categories.values())
        {
            if (!category.enabled || category.triggerId != type.getId())
            {
                continue;
            }

            if (isFolderEnabled(preset, category.folderId))
            {
                return true;
            }
        }

        return false;
    }

    private static boolean isFolderEnabled(CalvarelPreset preset, String folderId)
    {
        // Папки не ограничивают выбор: учитывается только включение самих категорий
        return true;
    }

    /**
     * Takes the largest offset among enabled categories with this trigger, so offsets -3 and 4 give
     * 4 and -3 alone gives -3. With no enabled category the offset is 0.
     */
    public static int getCooldownOffset(Minecraft minecraft, ThoughtType type)
    {
        CalvarelPreset preset = getActivePreset(minecraft);
        int maxOffset = Integer.MIN_VALUE;
        // The found flag separates a preset with no enabled matching category from a real maximum,
        // so MIN_VALUE is never returned.
        boolean found = false;

        for (ThoughtCategoryData category : preset.categories.values())
        {
            if (category.enabled && category.triggerId == type.getId())
            {
                found = true;
                maxOffset = Math.max(maxOffset, category.cooldownOffset);
            }
        }

        return found ? maxOffset : 0;
    }

    /**
     * Возвращает случайную мысль из доступных
     */
    public static String getRandomThought(Minecraft minecraft, ThoughtType type)
    {
        // Lines come from every enabled category with this trigger, in category order, skipping
        // lines that are disabled or have null or blank text.
        CalvarelPreset preset = getActivePreset(minecraft);
        List<ThoughtLineData> pool = new ArrayList<>();

        for (ThoughtCategoryData category : preset.categories.values())
        {
            if (!category.enabled || category.triggerId != type.getId())
            {
                continue;
            }

            if (!isFolderEnabled(preset, category.folderId))
            {
                continue;
            }

            for (ThoughtLineData line : category.thoughts)
            {
                if (line.enabled && line.text != null && !line.text.isBlank())
                {
                    pool.add(line);
                }
            }
        }

        if (pool.isEmpty())
        {
            // An empty pool gives the literal "..." rather than null, unlike the unused and hum
            // variants, which return null.
            return "...";
        }

        int totalWeight = 0;
        for (ThoughtLineData line : pool)
        {
            // Math.max(1, ...) counts any weight of 0 or below as 1, which keeps totalWeight
            // positive for nextInt, since nextInt throws on 0.
            totalWeight += Math.max(1, line.weight);
        }

        // Cumulative walk: weights 100 and 50 give a total of 150. A roll of 120 passes the first
        // line (current 100) and stops at the second (current 150), so each line's chance is its
        // weight divided by the total.
        int roll = RANDOM.nextInt(totalWeight);
        int current = 0;

        for (ThoughtLineData line : pool)
        {
            current += Math.max(1, line.weight);

            if (roll < current)
            {
                return line.text;
            }
        }

        // The loop always returns, because the last cumulative sum equals totalWeight and every
        // roll is below it; this line only ends the method with a value.
        return pool.getLast().text;
    }

    /**
     * Возвращает случайную мысль, текста которой нет среди исключённых
     */
    public static String getRandomUnusedThought(Minecraft minecraft, ThoughtType type, Set<String> excluded)
    {
        // Same draw as getRandomThought, but lines whose exact text is in excluded are left out.
        // When nothing qualifies the result is null, so callers must handle null.
        CalvarelPreset preset = getActivePreset(minecraft);
        List<ThoughtLineData> pool = new ArrayList<>();

        for (ThoughtCategoryData category : preset.categories.values())
        {
            if (!category.enabled || category.triggerId != type.getId())
            {
                continue;
            }

            if (!isFolderEnabled(preset, category.folderId))
            {
                continue;
            }

            for (ThoughtLineData line : category.thoughts)
            {
                if (line.enabled && line.text != null && !line.text.isBlank() && !excluded.contains(line.text))
                {
                    pool.add(line);
                }
            }
        }

        if (pool.isEmpty())
        {
            return null;
        }

        int totalWeight = 0;
        for (ThoughtLineData line : pool)
        {
            totalWeight += Math.max(1, line.weight);
        }

        int roll = RANDOM.nextInt(totalWeight);
        int current = 0;

        for (ThoughtLineData line : pool)
        {
            current += Math.max(1, line.weight);

            if (roll < current)
            {
                return line.text;
            }
        }

        return pool.getLast().text;
    }

    /**
     * Recreates a missing humming category in the given preset without saving it. It also sets the
     * display name from the current UI language on every call, so a language change shows up
     * without editing the preset.
     */
    public static ThoughtCategoryData getHummingCategory(CalvarelPreset preset)
    {
        ThoughtCategoryData humming = preset.categories.get(HUMMING_CATEGORY_ID);

        if (humming == null)
        {
            humming = PresetDefaults.createHummingCategory();
            preset.categories.put(HUMMING_CATEGORY_ID, humming);
        }

        humming.name = CalvarelI18n.text(getUiLanguage(), "humming.category_name");
        return humming;
    }

    public static boolean isHummingEnabled(Minecraft minecraft)
    {
        return isEnabled(minecraft) && getModeSettings(minecraft).hummingEnabled;
    }

    public static int getHummingChancePercent(Minecraft minecraft)
    {
        // Clamped again because a value can be set after normalization ran.
        return Math.clamp(getModeSettings(minecraft).hummingChancePercent, 0, 100);
    }

    /**
     * Draws only from the humming category, whatever the trigger ids. It returns null when that
     * category is disabled or has no usable line, and otherwise uses the same weighted walk as
     * getRandomThought.
     */
    public static String getRandomHumLine(Minecraft minecraft)
    {
        CalvarelPreset preset = getActivePreset(minecraft);
        ThoughtCategoryData humming = getHummingCategory(preset);

        if (!humming.enabled)
        {
            return null;
        }

        List<ThoughtLineData> pool = new ArrayList<>();

        for (ThoughtLineData line : humming.thoughts)
        {
            if (line.enabled && line.text != null && !line.text.isBlank())
            {
                pool.add(line);
            }
        }

        if (pool.isEmpty())
        {
            return null;
        }

        int totalWeight = 0;
        for (ThoughtLineData line : pool)
        {
            totalWeight += Math.max(1, line.weight);
        }

        int roll = RANDOM.nextInt(totalWeight);
        int current = 0;

        for (ThoughtLineData line : pool)
        {
            current += Math.max(1, line.weight);

            if (roll < current)
            {
                return line.text;
            }
        }

        return pool.getLast().text;
    }

    /**
     * A trashed category is disabled and keeps its key, so restoreCategory can put it back under
     * the same id; an unknown id does nothing.
     */
    public static void trashCategory(CalvarelPreset preset, String categoryId)
    {
        ThoughtCategoryData category = preset.categories.remove(categoryId);

        if (category != null)
        {
            category.enabled = false;
            preset.categoryTrash.put(categoryId, category);
            savePreset(preset);
        }
    }

    /**
     * Restoring does not re-enable the category. It comes back disabled and, being a new key in
     * the map, moves to the end of the category order.
     */
    public static void restoreCategory(CalvarelPreset preset, String categoryId)
    {
        ThoughtCategoryData category = preset.categoryTrash.remove(categoryId);

        if (category != null)
        {
            preset.categories.put(categoryId, category);
            savePreset(preset);
        }
    }

    /**
     * Unlike the category versions, neither thought helper saves, so the caller must call
     * savePreset for the move to reach disk. A trashed line is disabled, and restoreThought
     * appends it to the end of thoughts still disabled.
     */
    public static void trashThought(ThoughtCategoryData category, String lineId)
    {
        ThoughtLineData line = removeThoughtById(category.thoughts, lineId);

        if (line != null)
        {
            line.enabled = false;
            category.thoughtTrash.add(line);
        }
    }

    public static void restoreThought(ThoughtCategoryData category, String lineId)
    {
        ThoughtLineData line = removeThoughtById(category.thoughtTrash, lineId);

        if (line != null)
        {
            category.thoughts.add(line);
        }
    }

    /**
     * Removes and returns only the first line whose id equals lineId, or returns null when none
     * matches.
     */
    private static ThoughtLineData removeThoughtById(List<ThoughtLineData> list, String lineId)
    {
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).id.equals(lineId))
            {
                return list.remove(i);
            }
        }

        return null;
    }
}
