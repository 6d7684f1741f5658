/*
 * Creates two key mappings, an unbound mute toggle and a settings key on right Alt, and injects
 * them into the game's options key array by reflection. Injection is retried on each call until it
 * succeeds or finds the keys already present; after adding them, it applies their saved bindings.
 * The handlers drain pending presses on each call. isHotkeyMuted reads a mode's timed mute and
 * clears it on expiry.
 */
package com.calvarel.config;

import com.mojang.blaze3d.platform.InputConstants;
import com.calvarel.preset.ModeBlockSettings;
import com.calvarel.preset.PresetManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.resources.Identifier;

public final class CalvarelKeyBindings {
    /**
     * Created lazily by register, so null until then; the handlers check for that.
     */
    public static KeyMapping TOGGLE_THOUGHTS;
    public static KeyMapping OPEN_SETTINGS;

    private static final KeyMapping.Category CATEGORY =
        KeyMapping.Category.register(Identifier.fromNamespaceAndPath("calvarel", "calvarel"));

    /**
     * Set once the mappings are found in or added to the options array; reflection failures leave
     * it false, so the next call retries.
     */
    private static boolean registered = false;

    private CalvarelKeyBindings() {
    }

    public static void register() {
        if (TOGGLE_THOUGHTS == null) {
            TOGGLE_THOUGHTS = new KeyMapping(
                "key.calvarel.toggle_thoughts",
                InputConstants.UNKNOWN.getValue(),
                CATEGORY
            );
        }
        if (OPEN_SETTINGS == null) {
            OPEN_SETTINGS = new KeyMapping(
                "key.calvarel.open_settings",
                InputConstants.KEY_RALT,
                CATEGORY
            );
        }
    }

    public static void ensureRegistered(Options options) {
        register();
        if (registered) {
            return;
        }
        try {
            Field field = Options.class.getDeclaredField("keyMappings");
            field.setAccessible(true);
            KeyMapping[] current = (KeyMapping[]) field.get(options);
            // If the toggle key is already present, the array is left untouched and the saved
            // bindings are not reapplied.
            if (Arrays.asList(current).contains(TOGGLE_THOUGHTS)) {
                registered = true;
                return;
            }
            KeyMapping[] updated = Arrays.copyOf(current, current.length + 2);
            updated[current.length] = TOGGLE_THOUGHTS;
            updated[current.length + 1] = OPEN_SETTINGS;
            field.set(options, updated);
            registered = true;
            applySavedKeybinds();
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /** Читает options.txt, так как сохранённые бинды загружаются до добавления наших клавиш в список. */
    private static void applySavedKeybinds() {
        try {
            Minecraft minecraft = Minecraft.getInstance();
            File optionsFile = new File(minecraft.gameDirectory, "options.txt");
            if (!optionsFile.exists()) {
                return;
            }
            List<String> lines = Files.readAllLines(optionsFile.toPath(), StandardCharsets.UTF_8);
            applySavedKeybind(lines, TOGGLE_THOUGHTS);
            applySavedKeybind(lines, OPEN_SETTINGS);
        } catch (Exception ignored) {
        }
    }

    private static void applySavedKeybind(List<String> lines, KeyMapping mapping) {
        // For the toggle key the prefix is key_key.calvarel.toggle_thoughts:. Only the first
        // matching line counts, and a value that getKey rejects leaves the current binding.
        String prefix = "key_" + mapping.getName() + ":";
        for (String line : lines) {
            if (line.startsWith(prefix)) {
                String value = line.substring(prefix.length()).trim();
                try {
                    mapping.setKey(InputConstants.getKey(value));
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }

    public static void handleToggle(Options options) {
        ensureRegistered(options);
        if (TOGGLE_THOUGHTS == null) {
            return;
        }
        // Each queued press toggles the mute once, so two presses within one call cancel out.
        while (TOGGLE_THOUGHTS.consumeClick()) {
            PresetManager.toggleHotkeyMute();
        }
    }

    public static void handleOpenSettings(Minecraft minecraft) {
        if (minecraft.options != null) {
            ensureRegistered(minecraft.options);
        }
        if (OPEN_SETTINGS == null) {
            return;
        }
        while (OPEN_SETTINGS.consumeClick()) {
            // Presses made while any screen is open are consumed with no effect; the settings
            // screen opens with no parent.
            if (minecraft.screen == null) {
                minecraft.setScreen(CalvarelConfigScreen.create(null));
            }
        }
    }

    public static boolean isHotkeyMuted(ModeBlockSettings mode) {
        // A duration of 61 minutes or more makes the mute untimed, so the flag is returned as is.
        if (mode.muteDurationMinutes >= 61) {
            return mode.hotkeyMuted;
        }
        if (!mode.hotkeyMuted) {
            return false;
        }
        // A muted flag without a positive deadline reads as not muted, but the flag stays set.
        if (mode.mutedUntilMs <= 0L) {
            return false;
        }
        // Expiry is detected here: the first query at or after the deadline clears both fields and
        // calls saveSettings.
        if (System.currentTimeMillis() >= mode.mutedUntilMs) {
            mode.hotkeyMuted = false;
            mode.mutedUntilMs = 0L;
            PresetManager.saveSettings();
            return false;
        }
        return true;
    }
}
