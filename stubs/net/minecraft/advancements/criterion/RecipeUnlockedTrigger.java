// Stand-in for Minecraft's "recipe unlocked" trigger.
package net.minecraft.advancements.criterion;

import net.minecraft.advancements.CriterionTrigger;

public class RecipeUnlockedTrigger implements CriterionTrigger {
}
