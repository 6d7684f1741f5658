/*
 * Holds the persisted settings as public fields that Gson serializes: server and creative
 * switches, a language code, and per-thought category flags and cooldown offsets keyed by thought
 * type id.
 */
package com.calvarel.config;

import com.calvarel.ThoughtType;

import java.util.HashMap;
import java.util.Map;

public final class CalvarelConfig {
    public boolean enableOnServers = false;
    public boolean enableInCreative = true;
    public String language = CalvarelLanguage.RU.getCode();
    public Map<Integer, Boolean> categories = new HashMap<>();
    public Map<Integer, Integer> cooldownOffsets = new HashMap<>();

    public CalvarelConfig() {
    }

    public CalvarelLanguage getLanguage() {
        return CalvarelLanguage.fromCode(language);
    }

    public boolean isCategoryEnabled(ThoughtType type) {
        // Types with no stored entry count as enabled.
        return categories.getOrDefault(type.getId(), true);
    }

    public void setCategoryEnabled(ThoughtType type, boolean enabled) {
        categories.put(type.getId(), enabled);
    }

    public int getCooldownOffset(ThoughtType type) {
        return cooldownOffsets.getOrDefault(type.getId(), 0);
    }

    public void setCooldownOffset(ThoughtType type, int offset) {
        // Offsets are clamped on write, so 15 is stored as 10 and -12 as -10.
        cooldownOffsets.put(type.getId(), Math.clamp(offset, -10, 10));
    }
}
