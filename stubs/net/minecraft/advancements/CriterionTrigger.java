// Stand-in for Minecraft's criterion trigger type.
package net.minecraft.advancements;

public interface CriterionTrigger {
}
