/*
 * Covers the Прочее, Напевания and Социофобия tabs and the trusted players screen. Each test opens
 * a fresh main screen and switches to a tab, then moves sliders or presses buttons. It then reads
 * settings.json, the default preset or sociophobia.json back from the shared temporary folder.
 * Slider positions run from 0.0 to 1.0. The index after a label picks which control with that
 * label is meant, counting from 0; where a setting exists per mode, 0 is singleplayer and 1
 * multiplayer.
 */
package com.calvarel;

import static com.calvarel.ConfigUi.addLine;
import static com.calvarel.ConfigUi.get;
import static com.calvarel.ConfigUi.lines;
import static com.calvarel.ConfigUi.press;
import static com.calvarel.ConfigUi.slide;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvarel.preset.PresetManager;
import com.calvarel.ui.CalvarelMainScreen;
import com.calvarel.ui.CalvarelTrustedPlayersScreen;

import java.net.URI;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OtherScreensTest {
    private static final String SETTINGS = "settings.json";

    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @Test
    void otherScreenSavesEverySetting() {
        openTab("§b≡ Прочее ≡");
        // Two sliders share this label: 0 is singleplayer mute time and 1 is multiplayer.
        slide("Время отключения", 0, 0.0);
        slide("Время отключения", 1, 0.5);
        slide("Высота погоды", 0, 1.0);
        slide("Уровень тьмы", 0, 1.0);
        slide("Максимум", 0, 1.0);
        slide("Полёт на элитрах", 0, 0.0);
        slide("Скорость повторов", 0, 1.0);
        Game.press("Активно");
        slide("Первая реакция", 0, 1.0);
        slide("Скорость повторов", 1, 0.5);

        // Traced against the moves above: mute at 0.0 gives 1 minute and at 0.5 gives 31. Weather
        // height, darkness and maximum at 1.0 give 360, 14 and 10. The elytra time at 0.0 gives 10
        // seconds and its repeat speed at 1.0 gives 10. Активно sets campfireTimeMode to 2, the
        // first reaction at 1.0 gives 60 seconds, and the second repeat speed at 0.5 gives 0.
        assertEquals(List.of(1, 31, 360, 14, 10, 10, 10, 2, 60, 0), List.of("singleplayer.muteDurationMinutes",
                "multiplayer.muteDurationMinutes", "weatherMinY", "darknessThreshold", "maxThoughtsPerWindow",
                "elytraFlightSeconds", "elytraRepeatSpeed", "campfireTimeMode", "selfViewSeconds", "selfViewRepeatSpeed")
                .stream().map(key -> get(SETTINGS, key).getAsInt()).toList());
    }

    @Test
    void topMuteDurationClearsRunningTimer() {
        // A mute timer is running; the middle slider position must leave it as it is, and only the
        // top position clears it to 0.
        PresetManager.getSettings().singleplayer.mutedUntilMs = 5000L;
        openTab("§b≡ Прочее ≡");
        slide("Время отключения", 0, 0.5);
        assertEquals(5000L, get(SETTINGS, "singleplayer.mutedUntilMs").getAsLong());
        slide("Время отключения", 0, 1.0);
        assertEquals(0L, get(SETTINGS, "singleplayer.mutedUntilMs").getAsLong());
    }

    @Test
    void bugReportLinkOpensOnceConfirmedOrAtOnceWithoutThePrompt() {
        URI link = URI.create("https://t.me/example_channel/1");
        openTab("§b≡ Прочее ≡");
        Screen other = Game.MC.screen;
        // With the game's link prompt on, a confirm screen opens; No returns to the same tab
        // screen and opens nothing.
        Game.press("Сообщить об ошибке");
        Game.press("No");
        assertSame(other, Game.MC.screen);
        // openedLinks lists every link the platform was asked to open, so each opening adds one
        // entry.
        assertEquals(List.of(), Util.getPlatform().openedLinks());

        Game.press("Сообщить об ошибке");
        Game.press("Yes");
        // Yes opens the link once and returns to the tab screen instead of leaving the prompt
        // shown.
        assertEquals(List.of(link), Util.getPlatform().openedLinks());
        assertSame(other, Game.MC.screen);

        // With the game's link prompt off, the link opens at once.
        Game.MC.options.chatLinksPrompt().set(false);
        Game.press("Сообщить об ошибке");
        assertEquals(List.of(link, link), Util.getPlatform().openedLinks());
        assertSame(other, Game.MC.screen);
    }

    @Test
    void hummingScreenSavesPerModeAndEditsLines() {
        openTab("§d♪ Напевания ♫");
        // This turns humming off for singleplayer only; multiplayer stays on.
        press("Включить напевания", 0);
        slide("Шанс", 1, 1.0);
        slide("Начинается после", 0, 1.0);
        assertFalse(get(SETTINGS, "singleplayer.hummingEnabled").getAsBoolean());
        assertTrue(get(SETTINGS, "multiplayer.hummingEnabled").getAsBoolean());
        // The multiplayer chance at 1.0 reads 100 while singleplayer keeps 25. The start minute
        // slid to its top reads 30.
        assertEquals(25, get(SETTINGS, "singleplayer.hummingChancePercent").getAsInt());
        assertEquals(100, get(SETTINGS, "multiplayer.hummingChancePercent").getAsInt());
        assertEquals(30, get(SETTINGS, "singleplayer.hummingStartMinute").getAsInt());

        // This opens the humming line list of the default preset, where addLine appends a line.
        press("Редактировать напевания", 0);
        addLine("Ля-ля-ля");
        assertTrue(lines("presets/default.json", "categories.humming").contains("Ля-ля-ля"));
    }

    @Test
    void sociophobiaSwitchesAndLinesAreSaved() {
        openTab("§f☹ Социофобия ☹");
        // Жители opens the villager line list, saved as builtin_53 in the default preset. Назад
        // returns to the tab before Игроки is pressed.
        Game.press("Включить реакции на жителей");
        Game.press("Жители");
        addLine("Опять жители");
        Game.press("Назад");
        Game.press("Игроки");
        Game.press("Включить реакции на незнакомцев");

        assertTrue(get(SETTINGS, "sociophobiaVillagersEnabled").getAsBoolean());
        assertTrue(get(SETTINGS, "sociophobiaPlayersEnabled").getAsBoolean());
        assertTrue(lines("presets/default.json", "categories.builtin_53").contains("Опять жители"));
    }

    @Test
    void trustedPlayersIgnoreBlankAndRepeatedNamesAndKeepOwnLines() {
        // The screen is opened directly, with no parent, and not through the main screen.
        Game.MC.setScreen(new CalvarelTrustedPlayersScreen(null));
        Game.press("Мысли по умолчанию");
        // A line added to the default template is expected in each player added later, as the
        // containsAll check shows.
        addLine("Это [Ник]");
        Game.press("Назад");
        // Alex is added, the blank name is ignored, and alex counts as a repeat of Alex, so one
        // entry is left.
        for (String name : List.of("Alex", "  ", "alex")) {
            Game.widget(EditBox.class, "Никнейм").insertText(name);
            Game.press("+");
        }
        // These are the buttons after the Alex label: 1 turns the entry off, 2 opens that player's
        // own lines, and 3 removes the entry. Lines added there must not reach the default
        // template.
        ConfigUi.<AbstractButton>after("Alex", 1).onPress();
        ConfigUi.<AbstractButton>after("Alex", 2).onPress();
        addLine("Свой человек");
        Game.press("Назад");

        assertEquals(1, get("sociophobia.json", "trustedPlayers").getAsJsonArray().size());
        assertEquals("Alex", get("sociophobia.json", "trustedPlayers.0.name").getAsString());
        assertFalse(get("sociophobia.json", "trustedPlayers.0.enabled").getAsBoolean());
        assertTrue(lines("sociophobia.json", "trustedPlayers.0.category").containsAll(List.of("Это [Ник]", "Свой человек")));
        assertFalse(lines("sociophobia.json", "defaultTemplate").contains("Свой человек"));

        ConfigUi.<AbstractButton>after("Alex", 3).onPress();
        assertTrue(get("sociophobia.json", "trustedPlayers").getAsJsonArray().isEmpty());
    }

    private static void openTab(String tab) {
        Game.MC.setScreen(CalvarelMainScreen.create(null));
        Game.press(tab);
    }
}
