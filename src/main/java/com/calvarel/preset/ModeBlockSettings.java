/*
 * Settings block for one play mode: enable flags, the selected preset id, mute options and humming
 * options. The two factories differ only in enabled, which is true for singleplayer and false for
 * multiplayer.
 */
package com.calvarel.preset;

public final class ModeBlockSettings {
    public boolean enabled = true;
    public boolean enableInCreative = true;
    public String presetId = "default";
    public int muteDurationMinutes = 61;
    public boolean hotkeyMuted = false;
    public long mutedUntilMs = 0L;
    public boolean hummingEnabled = true;
    public int hummingChancePercent = 25;
    public int hummingStartMinute = 4;

    public static ModeBlockSettings singleplayerDefault() {
        ModeBlockSettings settings = new ModeBlockSettings();
        settings.enabled = true;
        return settings;
    }

    public static ModeBlockSettings multiplayerDefault() {
        ModeBlockSettings settings = new ModeBlockSettings();
        settings.enabled = false;
        return settings;
    }
}
