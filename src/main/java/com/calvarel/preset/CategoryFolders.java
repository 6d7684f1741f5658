/*
 * Maps each built-in thought type to a folder id, builds the localized default folder set, and
 * rebuilds a preset's folder membership. The static table is filled once when the class loads, and
 * folderFor reads it with OTHER as the fallback. assignDefaultFolders first makes sure folders
 * exist, then resets each category's folderId. It then clears every folder's categoryOrder and
 * refills it in category iteration order, creating any folder that a category names but the map
 * lacks.
 */
package com.calvarel.preset;

import com.calvarel.ThoughtType;
import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelLanguage;

import java.util.EnumMap;
import java.util.LinkedHashMap;

/**
 * Раскладывает категории мыслей по папкам.
 */
public final class CategoryFolders {
    public static final String WORLD = "folder_world";
    public static final String PLAYER = "folder_player";
    public static final String RESOURCES = "folder_resources";
    public static final String COMBAT = "folder_combat";
    public static final String SOCIAL = "folder_social";
    public static final String OTHER = "folder_other";

    /**
     * EnumMap keyed by type, so a type mapped twice keeps only the folder from the later map call.
     */
    private static final EnumMap<ThoughtType, String> TYPE_TO_FOLDER = new EnumMap<>(ThoughtType.class);

    static {
        map(WORLD,
                ThoughtType.RAIN, ThoughtType.SNOW, ThoughtType.THUNDER,
                ThoughtType.LOW_LIGHT, ThoughtType.NIGHT_AWAY,
                ThoughtType.SUNSET, ThoughtType.SUNRISE,
                ThoughtType.DEEP_DARK, ThoughtType.TRIAL_CHAMBERS, ThoughtType.DEPTHS,
                ThoughtType.NETHER, ThoughtType.END, ThoughtType.ENTER_WATER,
                ThoughtType.MONSTER_NEARBY, ThoughtType.PLANT_TREE, ThoughtType.VILLAGER_TRADE,
                ThoughtType.CAMPFIRE);
        map(PLAYER,
                ThoughtType.HUNGER, ThoughtType.LOW_HEALTH, ThoughtType.OWN_DEATH,
                ThoughtType.WAKE_UP, ThoughtType.AFK_3MIN, ThoughtType.AFK_5MIN, ThoughtType.AFK_10MIN,
                ThoughtType.LEVEL_UP, ThoughtType.LEVEL_DOWN, ThoughtType.ACHIEVEMENT,
                ThoughtType.SOCIOPHOBIA_PLAYER, ThoughtType.SOCIOPHOBIA_VILLAGER, ThoughtType.FALLING);
        map(RESOURCES,
                ThoughtType.FURNACE, ThoughtType.CRAFTING_TABLE, ThoughtType.ENCHANTING,
                ThoughtType.GRINDSTONE, ThoughtType.ANVIL, ThoughtType.CHEST, ThoughtType.HOE_TILL);
        map(COMBAT,
                ThoughtType.PLAYER_KILL, ThoughtType.KILL_DRAGON, ThoughtType.KILL_WARDEN, ThoughtType.MACE_SMASH);
        map(OTHER,
                ThoughtType.EGG, ThoughtType.ELYTRA_FLIGHT, ThoughtType.HAPPY_GHAST_FLIGHT, ThoughtType.SELF_VIEW, ThoughtType.FLOWER);
    }

    private CategoryFolders() {
    }

    private static void map(String folderId, ThoughtType... types) {
        for (ThoughtType type : types) {
            TYPE_TO_FOLDER.put(type, folderId);
        }
    }

    /**
     * Any type absent from the table, such as one not listed in the static block, lands in OTHER.
     */
    public static String folderFor(ThoughtType type) {
        return TYPE_TO_FOLDER.getOrDefault(type, OTHER);
    }

    /**
     * Returns five folders in fixed order World, Player, Resources, Combat, Other; only the
     * display names come from CalvarelI18n, the ids stay the same in every language.
     */
    public static LinkedHashMap<String, ThoughtFolderData> createDefaultFolders(CalvarelLanguage language) {
        LinkedHashMap<String, ThoughtFolderData> folders = new LinkedHashMap<>();
        folders.put(WORLD, folder(WORLD, folderName(language, "config.folder.world")));
        folders.put(PLAYER, folder(PLAYER, folderName(language, "config.folder.player")));
        folders.put(RESOURCES, folder(RESOURCES, folderName(language, "config.folder.resources")));
        folders.put(COMBAT, folder(COMBAT, folderName(language, "config.folder.combat")));
        folders.put(OTHER, folder(OTHER, folderName(language, "config.folder.other")));
        return folders;
    }

    private static ThoughtFolderData folder(String id, String name) {
        ThoughtFolderData folder = new ThoughtFolderData();
        folder.id = id;
        folder.name = name;
        return folder;
    }

    private static String folderName(CalvarelLanguage language, String key) {
        return CalvarelI18n.text(language, key);
    }

    /**
     * Requires preset.categories to be non-null, as it is iterated directly. Each built-in
     * category is forced back to its type's folder, so any earlier folder choice for it is
     * overwritten, while a custom category keeps its folder unless that is null or blank.
     */
    public static void assignDefaultFolders(CalvarelPreset preset) {
        // This fallback uses Russian folder names whatever the UI language is.
        if (preset.folders == null || preset.folders.isEmpty()) {
            preset.folders = createDefaultFolders(CalvarelLanguage.RU);
        }

        for (ThoughtCategoryData category : preset.categories.values()) {
            // The humming category gets a null folder, so the second loop skips it and it appears
            // in no folder's order.
            if (PresetManager.HUMMING_CATEGORY_ID.equals(category.id)) {
                category.folderId = null;
                continue;
            }
            if (!category.custom) {
                ThoughtType type = thoughtType(category.triggerId);
                // A trigger id that matches no ThoughtType sends the category to OTHER.
                category.folderId = type != null ? folderFor(type) : OTHER;
            } else if (category.folderId == null || category.folderId.isBlank()) {
                category.folderId = OTHER;
            }
        }

        for (ThoughtFolderData folder : preset.folders.values()) {
            // Clearing before the refill makes repeated calls give the same order instead of
            // growing the lists.
            folder.categoryOrder.clear();
        }

        for (ThoughtCategoryData category : preset.categories.values()) {
            if (category.folderId == null) {
                continue;
            }
            // A folder id missing from the map creates a folder named after its id, e.g.
            // "folder_x" gets the name "folder_x".
            ThoughtFolderData folder = preset.folders.computeIfAbsent(category.folderId, id -> folder(id, id));
            if (!folder.categoryOrder.contains(category.id)) {
                folder.categoryOrder.add(category.id);
            }
        }
    }

    /**
     * Linear scan over all ThoughtType values; returns null when no type has this id.
     */
    private static ThoughtType thoughtType(int id) {
        for (ThoughtType type : ThoughtType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
