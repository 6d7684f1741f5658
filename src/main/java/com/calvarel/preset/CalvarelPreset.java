/*
 * Holds one named preset: a sort flag plus insertion-ordered maps of active folders and
 * categories, each with its own trash map, keyed by id. create gives a fresh random id. duplicate
 * builds a separate preset under a new random id and new name, copying every entry of all four
 * maps.
 */
package com.calvarel.preset;

import java.util.LinkedHashMap;
import java.util.UUID;

public final class CalvarelPreset {
    public String id;
    public String name;
    public boolean sortAscending = true;
    /**
     * Keyed by folder id; LinkedHashMap keeps insertion order when iterated.
     */
    public LinkedHashMap<String, ThoughtFolderData> folders = new LinkedHashMap<>();
    public LinkedHashMap<String, ThoughtFolderData> folderTrash = new LinkedHashMap<>();
    public LinkedHashMap<String, ThoughtCategoryData> categories = new LinkedHashMap<>();
    public LinkedHashMap<String, ThoughtCategoryData> categoryTrash = new LinkedHashMap<>();

    public static CalvarelPreset create(String name) {
        CalvarelPreset preset = new CalvarelPreset();
        preset.id = UUID.randomUUID().toString();
        preset.name = name;
        return preset;
    }

    /**
     * Folders are keyed by whatever id their copy() carries, and built-in categories keep their
     * ids, while each custom category in active or trash gets a freshly generated id.
     */
    public CalvarelPreset duplicate(String newName) {
        CalvarelPreset copy = new CalvarelPreset();
        copy.id = UUID.randomUUID().toString();
        copy.name = newName;
        copy.sortAscending = this.sortAscending;
        for (ThoughtFolderData folder : this.folders.values()) {
            ThoughtFolderData folderCopy = folder.copy();
            copy.folders.put(folderCopy.id, folderCopy);
        }
        for (ThoughtFolderData folder : this.folderTrash.values()) {
            ThoughtFolderData folderCopy = folder.copy();
            copy.folderTrash.put(folderCopy.id, folderCopy);
        }
        for (ThoughtCategoryData category : this.categories.values()) {
            ThoughtCategoryData categoryCopy = category.copyShallow();
            // Example: a built-in "builtin_5" stays "builtin_5", but a custom category becomes
            // "custom_" plus a new UUID, so the copy's custom ids never equal the source's.
            categoryCopy.id = category.custom ? "custom_" + UUID.randomUUID() : category.id;
            copy.categories.put(categoryCopy.id, categoryCopy);
        }
        for (ThoughtCategoryData category : this.categoryTrash.values()) {
            ThoughtCategoryData categoryCopy = category.copyShallow();
            categoryCopy.id = category.custom ? "custom_" + UUID.randomUUID() : category.id;
            copy.categoryTrash.put(categoryCopy.id, categoryCopy);
        }
        return copy;
    }
}
