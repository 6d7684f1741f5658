/*
 * Decides whether an advancement counts as a real achievement worth a thought. It rejects anything
 * under a minecraft recipes/ node, anything that rewards recipes, and anything whose every
 * criterion is a recipe-unlock trigger. It then accepts only advancements whose display info shows
 * a toast.
 */
package com.calvarel.handler;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.criterion.RecipeUnlockedTrigger;
import net.minecraft.resources.Identifier;

public final class AdvancementThoughtHelper {

    private AdvancementThoughtHelper() {}

    public static boolean isRealAchievement(AdvancementNode node) {
        Advancement advancement = node.holder().value();

        if (isInRecipeTree(node)) {
            return false;
        }
        if (!advancement.rewards().recipes().isEmpty()) {
            return false;
        }
        if (isOnlyRecipeUnlock(advancement)) {
            return false;
        }

        return advancement.display()
                .map(DisplayInfo::shouldShowToast)
                .orElse(false);
    }

    /**
     * Walks from the node up through all its parents, so a descendant of a recipes/ node is
     * rejected too.
     */
    private static boolean isInRecipeTree(AdvancementNode node) {
        AdvancementNode current = node;
        while (current != null) {
            Identifier id = current.holder().id();
            if ("minecraft".equals(id.getNamespace())
                    && id.getPath().startsWith("recipes/")) {
                return true;
            }
            current = current.parent();
        }
        return false;
    }

    private static boolean isOnlyRecipeUnlock(Advancement adv) {
        // With no criteria, allMatch would be true for the empty stream, so an empty map is
        // treated as not recipe-only.
        if (adv.criteria().isEmpty()) return false;
        return adv.criteria().values().stream()
                .allMatch(criterion -> criterion.trigger() instanceof RecipeUnlockedTrigger);
    }
}
