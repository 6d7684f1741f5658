package com.calvarel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;

/** The player's side of the config screens: widgets by label and row, and the files they write. */
final class ConfigUi {
    private ConfigUi() {
    }

    /** The n-th (from 0) widget of the open screen whose label starts with {@code label}. */
    @SuppressWarnings("unchecked")
    static <T extends AbstractWidget> T nth(String label, int n) {
        return (T) Game.MC.screen.children().stream().filter(w -> w.getMessage().getString().startsWith(label))
                .skip(n).findFirst().orElse(null);
    }

    static int index(String label) {
        return Game.MC.screen.children().indexOf(nth(label, 0));
    }

    /** A control in the row of the first widget labelled {@code label}. */
    @SuppressWarnings("unchecked")
    static <T extends AbstractWidget> T after(String label, int offset) {
        return (T) Game.MC.screen.children().get(index(label) + offset);
    }

    static void press(String label, int n) {
        ConfigUi.<AbstractButton>nth(label, n).onPress();
    }

    static void slide(String label, int n, double to) {
        ConfigUi.<AbstractSliderButton>nth(label, n).slideTo(to);
    }

    /** Types a line into the open category editor and presses "+". */
    static void addLine(String text) {
        Game.widget(EditBox.class, "Текст новой мысли").insertText(text);
        Game.press("+");
    }

    /** A value in a file of config/calvarel, e.g. get("settings.json", "singleplayer.enabled"). */
    static JsonElement get(String file, String path) {
        try {
            JsonElement value = JsonParser.parseString(Files.readString(
                    FabricLoader.getInstance().getConfigDir().resolve("calvarel/" + file)));
            for (String key : path.split("\\.")) {
                value = value.isJsonArray() ? value.getAsJsonArray().get(Integer.parseInt(key)) : value.getAsJsonObject().get(key);
            }
            return value;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The texts of the thoughts of the category at this path. */
    static List<String> lines(String file, String category) {
        return get(file, category + ".thoughts").getAsJsonArray().asList().stream()
                .map(line -> line.getAsJsonObject().get("text").getAsString()).toList();
    }
}
