/*
 * Scales a thought's base cooldown by the active preset's offset and converts the result to game
 * ticks.
 */
package com.calvarel.config;

import com.calvarel.ThoughtType;
import com.calvarel.preset.PresetManager;

import net.minecraft.client.Minecraft;

/** Эффективный кулдаун: базовый × 10^(offset/10), нижняя граница 500 мс. */
public final class CalvarelCooldown {
    private static final long MIN_COOLDOWN_MS = 500L;

    private CalvarelCooldown() {
    }

    public static long getEffectiveCooldownMs(Minecraft minecraft, ThoughtType type) {
        int offset = PresetManager.getCooldownOffset(minecraft, type);
        double multiplier = Math.pow(10.0, offset / 10.0);
        // A 6000 ms base at offset 10 gives 60000 ms; a 3000 ms base at offset -10 computes 300
        // and is raised to 500.
        return Math.max(MIN_COOLDOWN_MS, Math.round(type.getCooldownMs() * multiplier));
    }

    public static long getEffectiveCooldownTicks(Minecraft minecraft, ThoughtType type) {
        // Adding 49 before dividing by 50 rounds up, so 500 ms becomes 10 ticks and 510 ms becomes
        // 11.
        return Math.max(1L, (getEffectiveCooldownMs(minecraft, type) + 49L) / 50L);
    }
}
