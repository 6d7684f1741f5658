/*
 * Builds a scrollable settings page for miscellaneous options: mute duration for singleplayer and
 * multiplayer, weather height, darkness threshold, thought rate limit, elytra and self-view
 * timing, campfire time mode, and a bug-report link. Most sliders write straight into the live
 * root config from PresetManager and save it on each change, while the campfire cycle button goes
 * through PresetManager.setCampfireTimeMode instead. The header tab row replaces this screen with
 * a sibling tab screen and hands over the same parent, so Back from any tab lands in the same
 * place. init rebuilds every widget from scratch whenever it runs, and repositionElements arranges
 * them once the layout exists.
 */
package com.calvarel.ui;

import com.calvarel.compat.McCompat;
import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelLanguage;
import com.calvarel.preset.ModeBlockSettings;
import com.calvarel.preset.CalvarelRootConfig;
import com.calvarel.preset.PresetManager;

import java.net.URI;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CalvarelOtherScreen extends CalvarelScreen {

    /**
     * Target of the support button, parsed and opened through a confirmation prompt in
     * openBugReport.
     */
    private static final String BUG_REPORT_URL = "https://t.me/example_channel/1";

    /**
     * Screen returned to on close and passed to each sibling tab, so all tabs share one return
     * point.
     */
    private final Screen parent;
    /**
     * Null until init first runs, which is why repositionElements checks it.
     */
    private HeaderAndFooterLayout layout;

    public CalvarelOtherScreen(Screen parent) {
        // The title is resolved once with the UI language current at construction and is reused by
        // every later init.
        super(Component.literal(CalvarelI18n.text(PresetManager.getUiLanguage(), "config.tab.other")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // init can run again, for example on window resize, and each run re-adds every widget, so
        // old ones are cleared first.
        clearWidgets();
        CalvarelLanguage lang = PresetManager.getUiLanguage();
        // Live config object: the slider callbacks below mutate its fields in place before saving.
        CalvarelRootConfig settings = PresetManager.getSettings();
        int panelWidth = panelWidth();

        layout = new HeaderAndFooterLayout(this);
        layout.addTitleHeader(title, font);

        // Each tab is 85 wide; the handler for this screen's own tab does nothing because it is
        // already shown.
        layout.addToHeader(CalvarelUi.tabRow(lang, font,
                new CalvarelUi.Tab("config.tab.main", 85, btn -> minecraft.setScreen(new CalvarelMainScreen(parent))),
                new CalvarelUi.Tab("config.tab.other", 85, btn -> {}),
                new CalvarelUi.Tab("config.tab.humming", 85, btn -> minecraft.setScreen(new CalvarelHummingScreen(parent))),
                new CalvarelUi.Tab("config.tab.sociophobia", 85, btn -> minecraft.setScreen(new CalvarelSociophobiaScreen(parent)))));

        LinearLayout content = LinearLayout.vertical().spacing(ROW_SPACING);
        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.other_hotkey", font));
        content.addChild(CalvarelUi.hintLabel(lang, "config.hotkey.hint", font, panelWidth));
        // The boolean only picks the heading, singleplayer for true and multiplayer for false.
        content.addChild(buildMuteBlock(lang, settings.singleplayer, panelWidth, true));
        content.addChild(buildMuteBlock(lang, settings.multiplayer, panelWidth, false));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.weather_height", font));
        content.addChild(CalvarelUi.hintLabel(lang, "config.weather_height.tooltip", font, panelWidth));
        // Range -64 to 360; each new value is stored in weatherMinY and the whole config is saved
        // right away.
        content.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, -64, 360, settings.weatherMinY,
                v -> Component.literal(CalvarelI18n.weatherHeightLabel(lang, v)), v -> {
                    settings.weatherMinY = v;
                    PresetManager.saveSettings();
                }));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.darkness", font));
        content.addChild(CalvarelUi.hintLabel(lang, "config.darkness.tooltip", font, panelWidth));
        // Range 1 to 14, stored in darknessThreshold.
        content.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, 1, 14, settings.darknessThreshold,
                v -> Component.literal(CalvarelI18n.darknessLabel(lang, v)), v -> {
                    settings.darknessThreshold = v;
                    PresetManager.saveSettings();
                }));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.rate_limit", font));
        content.addChild(CalvarelUi.hintLabel(lang, "config.rate_limit.tooltip", font, panelWidth));
        // Range 1 to 10, stored in maxThoughtsPerWindow.
        content.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, 1, 10, settings.maxThoughtsPerWindow,
                v -> Component.literal(CalvarelI18n.rateLimitLabel(lang, v)), v -> {
                    settings.maxThoughtsPerWindow = v;
                    PresetManager.saveSettings();
                }));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.elytra", font));
        content.addChild(CalvarelUi.hintLabel(lang, "config.elytra.tooltip", font, panelWidth));
        // Range 10 to 120, stored in elytraFlightSeconds.
        content.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, 10, 120, settings.elytraFlightSeconds,
                v -> Component.literal(CalvarelI18n.elytraLabel(lang, v)), v -> {
                    settings.elytraFlightSeconds = v;
                    PresetManager.saveSettings();
                }));
        content.addChild(CalvarelUi.hintLabel(lang, "config.elytra_speed.tooltip", font, panelWidth));
        // Signed range -10 to 10 for the repeat speed, centred on zero.
        content.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, -10, 10, settings.elytraRepeatSpeed,
                v -> Component.literal(CalvarelI18n.elytraSpeedLabel(lang, v)), v -> {
                    settings.elytraRepeatSpeed = v;
                    PresetManager.saveSettings();
                }));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.campfire", font));
        content.addChild(CalvarelUi.hintLabel(lang, "config.campfire.tooltip", font, panelWidth));
        // Four modes, 0 to 3, labelled by CalvarelI18n; the change is handed to PresetManager
        // rather than written to the field here.
        content.addChild(CycleButton.builder(value -> Component.literal(CalvarelI18n.campfireModeLabel(lang, value)),
                        settings.campfireTimeMode)
                .withValues(0, 1, 2, 3)
                .create(0, 0, panelWidth, ROW_HEIGHT, Component.literal(CalvarelI18n.text(lang, "config.campfire.mode")),
                        (btn, v) -> PresetManager.setCampfireTimeMode(v)));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.self_view", font));
        content.addChild(CalvarelUi.hintLabel(lang, "config.self_view.tooltip", font, panelWidth));
        content.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, 1, 60, settings.selfViewSeconds,
                v -> Component.literal(CalvarelI18n.selfViewLabel(lang, v)), v -> {
                    settings.selfViewSeconds = v;
                    PresetManager.saveSettings();
                }));
        content.addChild(CalvarelUi.hintLabel(lang, "config.self_view_speed.tooltip", font, panelWidth));
        content.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, -10, 10, settings.selfViewRepeatSpeed,
                v -> Component.literal(CalvarelI18n.elytraSpeedLabel(lang, v)), v -> {
                    settings.selfViewRepeatSpeed = v;
                    PresetManager.saveSettings();
                }));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.support", font));
        content.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.report_bug")),
                        btn -> openBugReport(this))
                .width(panelWidth).build());

        // Reserves 96 px for header and footer with a floor of 120, so a 300 px tall window gives
        // 204 px and a 200 px one gives 120.
        ScrollableLayout scroll = new ScrollableLayout(minecraft, content, scrollHeight(96));
        scroll.setMinWidth(panelWidth);
        layout.addToContents(scroll);
        layout.addToFooter(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.back")),
                        btn -> onClose())
                .width(120).build());

        // Registers every widget in the layout tree so it renders and receives input.
        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    /**
     * Builds the heading and mute slider for one mode; mode is mutated in place, so the caller's
     * settings object sees every change.
     */
    private LinearLayout buildMuteBlock(CalvarelLanguage lang, ModeBlockSettings mode, int panelWidth, boolean sp) {
        LinearLayout block = LinearLayout.vertical().spacing(4);
        block.addChild(CalvarelUi.sectionLabel(lang,
                sp ? "config.section.singleplayer" : "config.section.multiplayer", font));
        // Range 1 to 61, where 61 is the slider's top value.
        block.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, 1, 61, mode.muteDurationMinutes,
                v -> Component.literal(CalvarelI18n.muteDurationLabel(lang, v)), v -> {
                    mode.muteDurationMinutes = v;
                    // The slider's top value clears any running mute timer
                    if (v >= 61) {
                        // Values below 61 leave mutedUntilMs untouched, so a running mute keeps
                        // its end time.
                        mode.mutedUntilMs = 0L;
                    }
                    PresetManager.saveSettings();
                }));
        return block;
    }

    /**
     * The link opens after a confirmation prompt, unless the game's link prompt is off; the given
     * screen is the one shown again afterwards.
     */
    private static void openBugReport(Screen parent) {
        // URI.create throws IllegalArgumentException on a malformed string; the parent here is
        // this screen, so it comes back after the prompt.
        McCompat.openLinkWithConfirmation(parent, URI.create(BUG_REPORT_URL));
    }

    @Override
    protected void repositionElements() {
        // Can be reached before init has built the layout, hence the null check.
        if (layout != null) {
            layout.arrangeElements();
        }
    }

    @Override
    public void onClose() {
        // Saves once more before leaving, even though each control already saved on change.
        PresetManager.saveSettings();
        minecraft.setScreen(parent);
    }
}
