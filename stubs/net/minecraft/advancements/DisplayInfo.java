// Stand-in for Minecraft's advancement display: only whether it shows a toast.
package net.minecraft.advancements;

public record DisplayInfo(boolean shouldShowToast) {
}
