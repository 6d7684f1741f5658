/*
 * Shows the humming settings for singleplayer and multiplayer as two identical blocks, each bound
 * to one ModeBlockSettings object from PresetManager.getSettings. Each toggle and slider writes
 * its field directly and calls PresetManager.saveSettings at once. The edit-lines button opens
 * CalvarelCategoryEditorScreen on the humming category of the mode's preset, with this screen as
 * parent and a callback that saves that preset. Tabs hand over this screen's parent rather than
 * this screen, so switching tabs does not stack screens.
 */
package com.calvarel.ui;

import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelLanguage;
import com.calvarel.preset.ModeBlockSettings;
import com.calvarel.preset.CalvarelPreset;
import com.calvarel.preset.PresetManager;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Вкладка напевания: настройки для одиночной и сетевой игры. */
public final class CalvarelHummingScreen extends CalvarelScreen {
    private final Screen parent;
    private HeaderAndFooterLayout layout;

    public CalvarelHummingScreen(Screen parent) {
        super(Component.literal(CalvarelI18n.text(PresetManager.getUiLanguage(), "config.tab.humming")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        clearWidgets();
        CalvarelLanguage lang = PresetManager.getUiLanguage();
        int panelWidth = panelWidth();

        layout = new HeaderAndFooterLayout(this);
        layout.addTitleHeader(title, font);

        // The humming tab's action is empty because this screen is already showing.
        layout.addToHeader(CalvarelUi.tabRow(lang, font,
                new CalvarelUi.Tab("config.tab.main", 85, btn -> minecraft.setScreen(new CalvarelMainScreen(parent))),
                new CalvarelUi.Tab("config.tab.other", 85, btn -> minecraft.setScreen(new CalvarelOtherScreen(parent))),
                new CalvarelUi.Tab("config.tab.humming", 85, btn -> {}),
                new CalvarelUi.Tab("config.tab.sociophobia", 85, btn -> minecraft.setScreen(new CalvarelSociophobiaScreen(parent)))));

        LinearLayout content = LinearLayout.vertical().spacing(ROW_SPACING);
        // The hint comes before both blocks, and each block below is introduced by its own section
        // label.
        content.addChild(CalvarelUi.hintLabel(lang, "config.humming.hint", font, panelWidth));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.singleplayer", font));
        content.addChild(buildModeBlock(lang, PresetManager.getSettings().singleplayer, true, panelWidth));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.multiplayer", font));
        content.addChild(buildModeBlock(lang, PresetManager.getSettings().multiplayer, false, panelWidth));

        var scroll = new ScrollableLayout(minecraft, content, scrollHeight(96));
        scroll.setMinWidth(panelWidth);
        layout.addToContents(scroll);

        layout.addToFooter(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.back")), btn -> onClose())
                .width(120)
                .build());
        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    private LinearLayout buildModeBlock(CalvarelLanguage lang, ModeBlockSettings mode, boolean sp, int panelWidth) {
        LinearLayout block = LinearLayout.vertical().spacing(4);

        block.addChild(CalvarelUi.boolBuilder(lang, mode.hummingEnabled)
                .create(0, 0, panelWidth, ROW_HEIGHT, Component.literal(CalvarelI18n.text(lang, "config.humming.enable")), (btn, value) -> {
                    mode.hummingEnabled = value;
                    PresetManager.saveSettings();
                }));
        // Chance runs from 0 to 100 percent, and the label text comes from humChanceLabel for the
        // current value.
        block.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, 0, 100, mode.hummingChancePercent,
                value -> Component.literal(CalvarelI18n.humChanceLabel(lang, value)), value -> {
                    mode.hummingChancePercent = value;
                    PresetManager.saveSettings();
                }));
        block.addChild(CalvarelUi.hintLabel(lang, "config.humming.start_minute.tooltip", font, panelWidth));
        // The slider keeps the start minute within 1 to 30.
        block.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, 1, 30, mode.hummingStartMinute,
                value -> Component.literal(CalvarelI18n.humStartMinuteLabel(lang, value)), value -> {
                    mode.hummingStartMinute = value;
                    PresetManager.saveSettings();
                }));
        block.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.humming.edit_lines")), btn -> {
            // Falls back to the first preset when mode.presetId matches none, so the button still
            // opens an editor for an id that no longer exists.
            CalvarelPreset preset = PresetManager.getPreset(mode.presetId);
            if (preset == null) {
                preset = PresetManager.getPresets().getFirst();
            }
            // Lambdas need an effectively final variable, and preset is reassigned above, so it is
            // copied here.
            CalvarelPreset finalPreset = preset;
            // With this screen as parent, the editor's Back returns here. Its onSave saves the
            // whole preset, not the settings.
            minecraft.setScreen(new CalvarelCategoryEditorScreen(this, PresetManager.getHummingCategory(preset),
                    () -> PresetManager.savePreset(finalPreset), false));
        }).width(panelWidth).build());
        return block;
    }

    @Override
    protected void repositionElements() {
        // layout is null until init has run, so arranging is skipped before then.
        if (layout != null) {
            layout.arrangeElements();
        }
    }

    @Override
    public void onClose() {
        // Settings are saved again on leaving even though each control already saved on change.
        // The Back button also goes through here.
        PresetManager.saveSettings();
        minecraft.setScreen(parent);
    }
}
