/*
 * Builds the top settings screen: UI language, the per-mode switches and active preset for
 * singleplayer and multiplayer, and preset management. State lives in PresetManager, and init
 * copies the preset list so every control on the screen works from one snapshot. Creating,
 * renaming, duplicating, resetting or successfully deleting a preset, and changing language, open
 * a fresh CalvarelMainScreen with the same parent so labels and lists are rebuilt. Toggles and the
 * preset selector change state in place. Preset editors get this screen as parent, and Done saves
 * settings and returns to parent.
 */
package com.calvarel.ui;

import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelLanguage;
import com.calvarel.preset.ModeBlockSettings;
import com.calvarel.preset.CalvarelPreset;
import com.calvarel.preset.CalvarelRootConfig;
import com.calvarel.preset.PresetManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** Главная вкладка: режимы, пресеты, язык. */
public final class CalvarelMainScreen extends CalvarelScreen {
    private final Screen parent;
    private HeaderAndFooterLayout layout;
    /**
     * Read by the create and rename buttons when clicked, and replaced on each init.
     */
    private EditBox newPresetName;
    private EditBox renamePresetName;

    public CalvarelMainScreen(Screen parent) {
        super(Component.literal(CalvarelI18n.text(PresetManager.getUiLanguage(), "config.title")));
        this.parent = parent;
    }

    /**
     * Returns a new screen with the given parent, the same as calling the constructor.
     */
    public static CalvarelMainScreen create(Screen parent) {
        return new CalvarelMainScreen(parent);
    }

    @Override
    protected void init() {
        clearWidgets();
        CalvarelLanguage lang = PresetManager.getUiLanguage();
        CalvarelRootConfig settings = PresetManager.getSettings();
        // Copied once per init. The cycle buttons and preset rows all use this copy, which a
        // rebuild of the screen refreshes.
        List<CalvarelPreset> presets = new ArrayList<>(PresetManager.getPresets());
        int panelWidth = panelWidth();

        layout = new HeaderAndFooterLayout(this);
        layout.addTitleHeader(title, font);

        // Tabs pass this screen's parent, not this screen, so switching tabs does not stack
        // screens. The main tab's own action does nothing.
        layout.addToHeader(CalvarelUi.tabRow(lang, font,
                new CalvarelUi.Tab("config.tab.main", 85, btn -> {}),
                new CalvarelUi.Tab("config.tab.other", 85, btn -> minecraft.setScreen(new CalvarelOtherScreen(parent))),
                new CalvarelUi.Tab("config.tab.humming", 85, btn -> minecraft.setScreen(new CalvarelHummingScreen(parent))),
                new CalvarelUi.Tab("config.tab.sociophobia", 85, btn -> minecraft.setScreen(new CalvarelSociophobiaScreen(parent)))));

        LinearLayout content = LinearLayout.vertical().spacing(ROW_SPACING);
        // Each language gets a localized name, and any value other than EN is labelled with the
        // Russian key. Only RU and EN are offered, in that order.
        content.addChild(CycleButton.builder(value -> Component.literal(CalvarelI18n.text(lang,
                                value == CalvarelLanguage.EN ? "config.language.en" : "config.language.ru")),
                        settings.getUiLanguage())
                .withValues(CalvarelLanguage.RU, CalvarelLanguage.EN)
                .create(0, 0, panelWidth, ROW_HEIGHT, Component.literal(CalvarelI18n.text(lang, "config.language")), (btn, value) -> {
                    // lang was read at the start of init, so the existing widgets would keep the
                    // old language. Storing the code, saving and reopening rebuilds every label in
                    // the new language.
                    settings.uiLanguage = value.getCode();
                    PresetManager.saveSettings();
                    minecraft.setScreen(new CalvarelMainScreen(parent));
                }));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.singleplayer", font));
        // Both mode blocks share the same preset copy.
        content.addChild(buildModeBlock(lang, settings.singleplayer, presets, true, panelWidth));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.multiplayer", font));
        content.addChild(buildModeBlock(lang, settings.multiplayer, presets, false, panelWidth));

        content.addChild(CalvarelUi.sectionLabel(lang, "config.section.presets", font));
        content.addChild(CalvarelUi.hintLabel(lang, "config.preset.list_hint", font, panelWidth));
        content.addChild(CalvarelUi.hintLabel(lang, "config.preset.delete_blocked", font, panelWidth));
        LinearLayout createRow = LinearLayout.horizontal().spacing(4);
        newPresetName = new EditBox(font, 200, ROW_HEIGHT, Component.literal(CalvarelI18n.text(lang, "config.preset.name")));
        newPresetName.setMaxLength(48);
        createRow.addChild(newPresetName);
        createRow.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.preset.new")), btn -> {
            String name = newPresetName.getValue().trim();
            // A blank or whitespace-only name falls back to the localized default preset name
            // instead of being rejected.
            if (name.isEmpty()) {
                name = CalvarelI18n.text(lang, "config.preset.new_default");
            }
            PresetManager.createPreset(name);
            minecraft.setScreen(new CalvarelMainScreen(parent));
        }).width(96).build());
        content.addChild(createRow);

        LinearLayout renameRow = LinearLayout.horizontal().spacing(4);
        renamePresetName = new EditBox(font, 180, ROW_HEIGHT, Component.literal(CalvarelI18n.text(lang, "config.preset.rename")));
        renamePresetName.setMaxLength(48);
        renameRow.addChild(renamePresetName);
        renameRow.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.preset.rename_apply")), btn -> {
            String name = renamePresetName.getValue().trim();
            // A blank rename does nothing.
            if (!name.isEmpty()) {
                // Переименовывается пресет, активный в одиночной игре
                CalvarelPreset active = presets.stream().filter(p -> p.id.equals(settings.singleplayer.presetId))
                        .findFirst().orElse(presets.getFirst());
                // When the singleplayer preset id matches no preset in the copy, the first preset
                // is renamed.
                PresetManager.renamePreset(active.id, name);
                minecraft.setScreen(new CalvarelMainScreen(parent));
            }
        }).width(120).build());
        content.addChild(renameRow);

        for (CalvarelPreset preset : presets) {
            content.addChild(buildPresetRow(lang, preset, panelWidth));
        }

        var scroll = new ScrollableLayout(minecraft, content, scrollHeight(96));
        scroll.setMinWidth(panelWidth);
        layout.addToContents(scroll);

        layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, btn -> onClose())
                .width(200)
                .build());
        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    private LinearLayout buildModeBlock(CalvarelLanguage lang, ModeBlockSettings mode, List<CalvarelPreset> presets,
                                        boolean singleplayer, int panelWidth) {
        LinearLayout block = LinearLayout.vertical().spacing(4);
        // Each toggle writes its field on the mode object and saves settings at once.
        block.addChild(CalvarelUi.boolBuilder(lang, mode.enabled)
                .create(0, 0, panelWidth, ROW_HEIGHT, Component.literal(CalvarelI18n.text(lang, "config.mode.enabled")), (btn, value) -> {
                    mode.enabled = value;
                    PresetManager.saveSettings();
                }));

        block.addChild(CalvarelUi.boolBuilder(lang, mode.enableInCreative)
                .create(0, 0, panelWidth, ROW_HEIGHT, Component.literal(CalvarelI18n.text(lang, "config.enable_in_creative")),
                        (btn, value) -> {
                            mode.enableInCreative = value;
                            PresetManager.saveSettings();
                        }));

        // The selector starts on the mode's preset, or on the first preset if its id matches none.
        CalvarelPreset current = presets.stream().filter(p -> p.id.equals(mode.presetId)).findFirst().orElse(presets.getFirst());
        block.addChild(CycleButton.builder(p -> Component.literal(p.name), current)
                .withValues(presets)
                .create(0, 0, panelWidth, ROW_HEIGHT, Component.literal(CalvarelI18n.text(lang, "config.preset.active")), (btn, value) -> {
                    // Choosing a preset only calls the matching PresetManager apply method by id,
                    // and the screen is not rebuilt.
                    if (singleplayer) {
                        PresetManager.applyPresetToSingleplayer(value.id);
                    } else {
                        PresetManager.applyPresetToMultiplayer(value.id);
                    }
                }));

        block.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.preset.edit")), btn -> {
            // Looked up at click time, so it follows mode.presetId as it is then, not the preset
            // shown when the block was built.
            CalvarelPreset preset = presets.stream().filter(p -> p.id.equals(mode.presetId)).findFirst().orElse(presets.getFirst());
            // With this instance as parent, leaving the editor lands back on this screen without a
            // rebuild.
            minecraft.setScreen(new CalvarelPresetEditorScreen(this, preset, false));
        }).width(panelWidth).build());
        return block;
    }

    private LinearLayout buildPresetRow(CalvarelLanguage lang, CalvarelPreset preset, int panelWidth) {
        LinearLayout row = LinearLayout.horizontal().spacing(4);
        // The 140-wide name button and three 4-pixel gaps leave the rest for three equal action
        // buttons, each at least 60 wide. panelWidth 400 gives (400 - 152) / 3 = 82, while 320
        // gives 56, which is raised to 60.
        int actionWidth = Math.max(60, (panelWidth - 140 - 12) / 3);
        row.addChild(Button.builder(Component.literal(preset.name), btn ->
                minecraft.setScreen(new CalvarelPresetEditorScreen(this, preset, false)))
                .width(140)
                .build());
        row.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.preset.duplicate")), btn -> {
            // The copy is named from the preset's name plus a space and a localized suffix.
            PresetManager.duplicatePreset(preset, preset.name + " " + CalvarelI18n.text(lang, "config.preset.copy_suffix"));
            minecraft.setScreen(new CalvarelMainScreen(parent));
        }).width(actionWidth).build());
        row.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.preset.reset")), btn -> {
            PresetManager.resetPresetToDefault(preset.id);
            minecraft.setScreen(new CalvarelMainScreen(parent));
        }).width(actionWidth).build());
        Button delete = Button.builder(Component.literal(CalvarelI18n.text(lang, "config.preset.delete")), btn -> {
            // The screen is rebuilt only when deletePreset reports success. Otherwise nothing
            // changes on screen.
            if (PresetManager.deletePreset(preset.id)) {
                minecraft.setScreen(new CalvarelMainScreen(parent));
            }
        }).width(actionWidth).build();
        // The button is greyed out up front when canDeletePreset returns false.
        delete.active = PresetManager.canDeletePreset(preset.id);
        row.addChild(delete);
        return row;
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
        // Done goes through here, so settings are saved before returning to parent.
        PresetManager.saveSettings();
        minecraft.setScreen(parent);
    }
}
