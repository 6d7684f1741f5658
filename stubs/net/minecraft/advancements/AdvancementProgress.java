// Stand-in for Minecraft's advancement progress: done or not.
package net.minecraft.advancements;

public record AdvancementProgress(boolean isDone) {
}
