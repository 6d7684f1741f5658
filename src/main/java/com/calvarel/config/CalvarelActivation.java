/*
 * Gates thought activation. canRun needs a player and a level, the mod and the thought's category
 * enabled in the active preset, and creative or spectator allowed if the player is in either mode.
 * It also rejects a paused singleplayer game. shouldProcessGameState applies only the presence and
 * pause checks.
 */
package com.calvarel.config;

import com.calvarel.ThoughtType;
import com.calvarel.preset.PresetManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/** Проверяет, можно ли сейчас запускать мысли данного типа. */
public final class CalvarelActivation {
    private CalvarelActivation() {
    }

    public static boolean canRun(Minecraft minecraft, ThoughtType type) {
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.level == null) {
            return false;
        }
        if (!PresetManager.isEnabled(minecraft)) {
            return false;
        }
        if (!PresetManager.isCategoryEnabled(minecraft, type)) {
            return false;
        }
        if (!PresetManager.isCreativeAllowed(minecraft) && (player.isCreative() || player.isSpectator())) {
            return false;
        }
        if (isSingleplayerPaused(minecraft)) {
            return false;
        }
        return true;
    }

    public static boolean shouldProcessGameState(Minecraft minecraft) {
        if (minecraft.player == null || minecraft.level == null) {
            return false;
        }
        return !isSingleplayerPaused(minecraft);
    }

    /**
     * Pause blocks processing only in singleplayer; in multiplayer the isPaused result is ignored.
     */
    private static boolean isSingleplayerPaused(Minecraft minecraft) {
        return minecraft.isSingleplayer() && minecraft.isPaused();
    }
}
