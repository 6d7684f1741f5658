/*
 * Drives the config screens the way a player would and reads presets/default.json back after each
 * action, checking that the change was written at once. Widgets are found by label through Game
 * and ConfigUi. A row's controls are reached by an offset from the category's label widget. In the
 * editor +1 is the cooldown slider, +2 opens the category and +3 moves it to the trash, while in
 * the trash +1 restores it. All the tests edit the same preset file in a folder shared by the
 * class.
 */
package com.calvarel;

import static com.calvarel.ConfigUi.addLine;
import static com.calvarel.ConfigUi.get;
import static com.calvarel.ConfigUi.index;
import static com.calvarel.ConfigUi.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvarel.ui.CalvarelMainScreen;

import java.nio.file.Path;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EditorScreensTest {
    /**
     * The path is relative to config/calvarel, which is where ConfigUi.get reads from.
     */
    private static final String PRESET = "presets/default.json";

    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @Test
    void presetEditorSavesEnableAndCooldownAndOpensCategory() {
        openPreset();
        // Pressing the label switches builtin_3 off. Sliding its row's slider to 1.0 gives a
        // cooldown offset of 10.
        Game.press("Гроза");
        ConfigUi.<AbstractSliderButton>after("Гроза", 1).slideTo(1.0);
        assertFalse(get(PRESET, "categories.builtin_3.enabled").getAsBoolean());
        assertEquals(10, get(PRESET, "categories.builtin_3.cooldownOffset").getAsInt());

        // +2 in a row opens that category's editor, titled with the category name.
        ConfigUi.<AbstractButton>after("Гроза", 2).onPress();
        assertEquals("Гроза", Game.MC.screen.getTitle().getString());
    }

    @Test
    void sortOrdersCategoriesWithinFolder() {
        openPreset();
        // The sort press saves sortAscending as false and flips the order within the folder.
        // Pressing again restores both.
        Game.press("Сортировка Я-А");
        assertFalse(get(PRESET, "sortAscending").getAsBoolean());
        assertTrue(index("Удар булавой") < index("Убийство игрока"));
        Game.press("Сортировка А-Я");
        assertTrue(get(PRESET, "sortAscending").getAsBoolean());
        assertTrue(index("Убийство игрока") < index("Удар булавой"));
    }

    @Test
    void trashedCategoryLeavesEditorAndComesBackDisabled() {
        openPreset();
        // +3 moves the category to categoryTrash under its id and takes it out of the editor list.
        ConfigUi.<AbstractButton>after("Дождь", 3).onPress();
        assertEquals(-1, index("Дождь"));
        assertTrue(get(PRESET, "categoryTrash").getAsJsonObject().has("builtin_1"));

        Game.press("Корзина");
        // In the trash, +1 restores the category. Back on the category list it shows as off, both
        // on its button and in the file.
        ConfigUi.<AbstractButton>after("Дождь", 1).onPress();
        Game.press("Категории");
        assertEquals("Дождь: Выкл", ConfigUi.nth("Дождь", 0).getMessage().getString());
        assertFalse(get(PRESET, "categories.builtin_1.enabled").getAsBoolean());
        assertFalse(get(PRESET, "categoryTrash").getAsJsonObject().has("builtin_1"));
    }

    @Test
    void categoryEditorSavesNewLineTextEnableAndWeight() {
        openCategory("Снег");
        addLine("Снова снег");
        // The first line's edit box, labelled "...", gets "!" added. "•" switches that first line
        // off, and "Шанс" at 1.0 sets its weight to 200.
        Game.widget(EditBox.class, "...").insertText("!");
        Game.press("•");
        Game.widget(AbstractSliderButton.class, "Шанс").slideTo(1.0);

        assertEquals("Снова снег", lines(PRESET, "categories.builtin_2").getLast());
        assertTrue(get(PRESET, "categories.builtin_2.thoughts.0.text").getAsString().endsWith("!"));
        assertFalse(get(PRESET, "categories.builtin_2.thoughts.0.enabled").getAsBoolean());
        assertEquals(200, get(PRESET, "categories.builtin_2.thoughts.0.weight").getAsInt());
    }

    @Test
    void blankLineIsIgnoredAndTrashedLineComesBackDisabled() {
        openCategory("Голод");
        int size = lines(PRESET, "categories.builtin_21").size();
        Screen editor = Game.MC.screen;
        // A blank line leaves the same screen open and the line count unchanged.
        addLine("   ");
        assertSame(editor, Game.MC.screen);
        assertEquals(size, lines(PRESET, "categories.builtin_21").size());

        // The first line's text is kept so it can be traced through the trash and back.
        String text = Game.widget(EditBox.class, "...").getValue();
        Game.press("В корзину");
        assertFalse(lines(PRESET, "categories.builtin_21").contains(text));
        assertEquals(text, get(PRESET, "categories.builtin_21.thoughtTrash.0.text").getAsString());

        Game.press("Корзина");
        // The restored line goes to the end of the list, at index size-1, and comes back switched
        // off.
        Game.press("Вернуть");
        assertEquals(text, lines(PRESET, "categories.builtin_21").getLast());
        assertFalse(get(PRESET, "categories.builtin_21.thoughts." + (size - 1) + ".enabled").getAsBoolean());
    }

    private static void openPreset() {
        // The main screen opens with no parent screen.
        Game.MC.setScreen(CalvarelMainScreen.create(null));
        Game.press("Редактировать пресет");
    }

    private static void openCategory(String name) {
        openPreset();
        // +2 opens the category editor for this row.
        ConfigUi.<AbstractButton>after(name, 2).onPress();
    }
}
