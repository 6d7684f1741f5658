// Stand-in for Minecraft's advancement criterion: the trigger it waits for.
package net.minecraft.advancements;

public record Criterion(CriterionTrigger trigger) {
}
