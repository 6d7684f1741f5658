/*
 * Drives the main config screen through its Russian labels and checks the JSON it writes under the
 * temporary config folder. All tests share one started game and one static folder, so presets
 * created by earlier tests stay on disk and in presetIds. For that reason, presets are looked up
 * by their stored name through idOf instead of by count or position, except where a test sets the
 * mode presets itself. The helpers open a new screen, type into the name box and press buttons,
 * then read settings.json and the preset files back.
 */
package com.calvarel;

import static com.calvarel.ConfigUi.get;
import static com.calvarel.ConfigUi.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvarel.preset.PresetManager;
import com.calvarel.ui.CalvarelMainScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainScreenTest {
    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @Test
    void newPresetIsWrittenDuplicatedAndReset() throws IOException {
        // An all-Cyrillic name is used so that its id and its name can be told apart in the files.
        create("Альфа");
        String id = idOf("Альфа");
        assertTrue(ids().contains(id));
        // The duplicate is expected to be named with the original name followed by "копия".
        rowAction("Альфа", "Дублировать");
        assertTrue(ids().contains(idOf("Альфа копия")));

        // This opens the editor of Альфа, toggles the Дождь category and goes back; after Сброс,
        // builtin_1 must read enabled again in that preset's file.
        Game.press("Альфа");
        Game.press("Дождь");
        Game.press("Назад");
        rowAction("Альфа", "Сброс");
        assertTrue(get("presets/" + id + ".json", "categories.builtin_1.enabled").getAsBoolean());
    }

    @Test
    void blankNewNameGivesDefaultNameAndRenameHitsSingleplayerPreset() throws IOException {
        // An empty name still creates a preset, which gets the name Новый пресет.
        create("");
        String id = idOf("Новый пресет");
        // With singleplayer pointing at the new preset, the rename field on a freshly opened
        // screen acts on it. The padded " Гамма " must be stored trimmed, under the same id.
        PresetManager.getSettings().singleplayer.presetId = id;
        open();
        Game.widget(EditBox.class, "Переименовать пресет").insertText(" Гамма ");
        Game.press("Переименовать");
        assertEquals(id, idOf("Гамма"));
    }

    @Test
    void modeControlsChangeOnlyTheirOwnMode() {
        create("Дельта");
        // Both modes start on the first listed preset, so one press of Активный пресет for
        // multiplayer is expected to land on ids().get(1).
        String first = ids().getFirst();
        PresetManager.getSettings().singleplayer.presetId = first;
        PresetManager.getSettings().multiplayer.presetId = first;
        // The index picks which control with this label is pressed; the asserts show that 0 acts
        // on singleplayer and 1 on multiplayer.
        press("Включить мысли", 0);
        press("Включить в творческом режиме", 1);
        press("Активный пресет", 1);
        assertFalse(get("settings.json", "singleplayer.enabled").getAsBoolean());
        assertFalse(get("settings.json", "multiplayer.enableInCreative").getAsBoolean());
        assertEquals(first, get("settings.json", "singleplayer.presetId").getAsString());
        assertEquals(ids().get(1), get("settings.json", "multiplayer.presetId").getAsString());

        // The editor opened from the multiplayer column must be titled with that mode's preset
        // name.
        press("Редактировать пресет", 1);
        assertEquals(PresetManager.getPreset(ids().get(1)).name, Game.MC.screen.getTitle().getString());
    }

    @Test
    void languageSwitchIsSavedAndRelabelsTheScreen() {
        open();
        // One press switches uiLanguage to en, saves it, and rebuilds the screen with an English
        // title.
        Game.press("Язык");
        assertEquals("en", get("settings.json", "uiLanguage").getAsString());
        assertEquals("Thoughts Settings", Game.MC.screen.getTitle().getString());
        // The button is pressed again under its English label, so later tests in this shared game
        // still find the Russian labels they look for.
        Game.press("Language");
    }

    @Test
    void deletingMovesModeToFirstPresetAndLastPresetCannotBeDeleted() throws IOException {
        create("Омега");
        // Multiplayer points at the preset being deleted, so the deletion must move it to the
        // first listed preset.
        PresetManager.getSettings().multiplayer.presetId = idOf("Омега");
        rowAction("Омега", "Удалить");
        assertNull(idOf("Омега"));
        assertEquals(ids().getFirst(), get("settings.json", "multiplayer.presetId").getAsString());

        // Presets are deleted until the button turns inactive; the cap of 10 presses ends the loop
        // if it never does.
        for (int i = 0; i < 10 && Game.widget(Button.class, "Удалить").active; i++) {
            Game.press("Удалить");
        }
        Screen shown = Game.MC.screen;
        assertFalse(Game.widget(Button.class, "Удалить").active);
        // Pressing the inactive button must keep the same screen object and leave exactly one
        // preset.
        Game.press("Удалить");
        assertSame(shown, Game.MC.screen);
        assertEquals(1, ids().size());
    }

    private static void open() {
        Game.MC.setScreen(CalvarelMainScreen.create(null));
    }

    private static void create(String name) {
        open();
        Game.widget(EditBox.class, "Имя пресета").insertText(name);
        Game.press("Новый пресет");
    }

    /** Presses Duplicate, Reset or Delete in the row of this preset. */
    private static void rowAction(String preset, String action) {
        // The row buttons follow the preset's name label in order, so the action's list position
        // plus one picks the button: Дублировать is 1, Сброс 2 and Удалить 3.
        ConfigUi.<AbstractButton>after(preset, List.of("Дублировать", "Сброс", "Удалить").indexOf(action) + 1).onPress();
    }

    private static List<String> ids() {
        // The preset order is read from settings.json on disk, so it reflects only what the screen
        // has saved.
        return get("settings.json", "presetIds").getAsJsonArray().asList().stream().map(e -> e.getAsString()).toList();
    }

    /** The id of the preset file with this name, or null. */
    private static String idOf(String name) throws IOException {
        // Every file in presets/ is parsed and matched on its stored name; a renamed preset is
        // therefore found under its new name but its old id.
        try (var files = Files.list(config.resolve("calvarel/presets"))) {
            return files.map(f -> "presets/" + f.getFileName()).filter(f -> get(f, "name").getAsString().equals(name))
                    .map(f -> get(f, "id").getAsString()).findFirst().orElse(null);
        }
    }
}
