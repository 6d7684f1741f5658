/*
 * Describes one thought category for JSON storage: identity, trigger number, folder link, enabled
 * flag, cooldown offset, and two line lists, the active thoughts and a trash. createCustom builds
 * a user-made category with a random "custom_" id, and copyShallow duplicates a category with new
 * line lists.
 */
package com.calvarel.preset;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ThoughtCategoryData {

    public String id;
    public String name;
    public int triggerId;
    public String folderId;
    public boolean enabled = true;
    public int cooldownOffset;
    public boolean custom;
    public List<ThoughtLineData> thoughts = new ArrayList<>();
    public List<ThoughtLineData> thoughtTrash = new ArrayList<>();

    public static ThoughtCategoryData createCustom(String name, int triggerId) {
        ThoughtCategoryData category = new ThoughtCategoryData();
        // The "custom_" prefix plus a random UUID keeps custom ids apart from fixed ids such as
        // "sociophobia_trusted_default".
        category.id = "custom_" + UUID.randomUUID();
        category.name = name;
        category.triggerId = triggerId;
        category.custom = true;
        return category;
    }

    /**
     * Despite the name, each line is copied into a new object with a new id, so editing a line in
     * the copy leaves the source unchanged; the category id itself is kept.
     */
    public ThoughtCategoryData copyShallow() {
        ThoughtCategoryData copy = new ThoughtCategoryData();
        copy.id = this.id;
        copy.name = this.name;
        copy.triggerId = this.triggerId;
        copy.folderId = this.folderId;
        copy.enabled = this.enabled;
        copy.cooldownOffset = this.cooldownOffset;
        copy.custom = this.custom;
        copy.thoughts = new ArrayList<>();
        copy.thoughtTrash = new ArrayList<>();
        for (ThoughtLineData line : this.thoughts) {
            ThoughtLineData lineCopy = line.copy();
            lineCopy.id = UUID.randomUUID().toString();
            copy.thoughts.add(lineCopy);
        }
        for (ThoughtLineData line : this.thoughtTrash) {
            ThoughtLineData lineCopy = line.copy();
            lineCopy.id = UUID.randomUUID().toString();
            copy.thoughtTrash.add(lineCopy);
        }
        return copy;
    }
}
