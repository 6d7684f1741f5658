// Stand-in for Minecraft's advancement rewards: only the recipes it unlocks.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.Identifier;

public record AdvancementRewards(List<Identifier> recipes) {
}
