/*
 * Holds the global settings with their defaults: UI language code, thresholds and timings, a
 * settings block for singleplayer and one for multiplayer, and the list of known preset ids. The
 * constructor seeds that list with "default", so a freshly built config names one preset.
 */
package com.calvarel.preset;

import com.calvarel.config.CalvarelLanguage;

import java.util.ArrayList;
import java.util.List;

public final class CalvarelRootConfig {
    public String uiLanguage = "ru";
    public int weatherMinY = 64;
    public int darknessThreshold = 1;
    public int maxThoughtsPerWindow = 3;
    public int elytraFlightSeconds = 20;
    public int elytraRepeatSpeed = -10;
    public boolean sociophobiaPlayersEnabled = false;
    public boolean sociophobiaVillagersEnabled = false;
    public int campfireTimeMode = 1;
    public int selfViewSeconds = 5;
    public int selfViewRepeatSpeed = -10;
    public ModeBlockSettings singleplayer = ModeBlockSettings.singleplayerDefault();
    public ModeBlockSettings multiplayer = ModeBlockSettings.multiplayerDefault();
    public List<String> presetIds = new ArrayList<>();

    public CalvarelRootConfig() {
        this.presetIds.add("default");
    }

    /**
     * Converts the stored code through CalvarelLanguage.fromCode on every call; the string field
     * is what gets stored.
     */
    public CalvarelLanguage getUiLanguage() {
        return CalvarelLanguage.fromCode(this.uiLanguage);
    }
}
