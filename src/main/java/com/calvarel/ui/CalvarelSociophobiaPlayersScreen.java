/*
 * Builds a small menu for settings about other players: an enable toggle routed through
 * PresetManager, a button that opens the category editor for the SOCIOPHOBIA_PLAYER category of
 * CalvarelSociophobiaScreen's reference preset, and a button to the trusted players screen. Both
 * sub-screens get this screen as parent, so closing them comes back here, and Back then returns to
 * the screen passed in at construction. The content sits directly in the layout without a scroll
 * container.
 */
package com.calvarel.ui;

import com.calvarel.ThoughtType;
import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelLanguage;
import com.calvarel.preset.CalvarelPreset;
import com.calvarel.preset.PresetManager;
import com.calvarel.preset.ThoughtCategoryData;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CalvarelSociophobiaPlayersScreen extends CalvarelScreen {

    private final Screen parent;
    private HeaderAndFooterLayout layout;

    public CalvarelSociophobiaPlayersScreen(Screen parent) {
        super(Component.literal(CalvarelI18n.text(PresetManager.getUiLanguage(), "config.sociophobia.players")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        clearWidgets();
        CalvarelLanguage lang = PresetManager.getUiLanguage();
        int panelWidth = panelWidth();

        layout = new HeaderAndFooterLayout(this);
        layout.addTitleHeader(title, font);

        LinearLayout content = LinearLayout.vertical().spacing(ROW_SPACING);
        content.addChild(CalvarelUi.hintLabel(lang, "config.sociophobia.players_hint", font, panelWidth));
        // Initial state is read from PresetManager on each init, and each toggle goes back through
        // its setter.
        content.addChild(CalvarelUi.boolBuilder(lang, PresetManager.isSociophobiaPlayersEnabled())
                .create(0, 0, panelWidth, ROW_HEIGHT,
                        Component.literal(CalvarelI18n.text(lang, "config.sociophobia.players_enable")),
                        (btn, v) -> PresetManager.setSociophobiaPlayersEnabled(v)));
        content.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.sociophobia.edit_default")),
                        btn -> {
                            // The preset and category are looked up at click time, so the editor
                            // opens on the current reference preset.
                            CalvarelPreset preset = CalvarelSociophobiaScreen.referencePreset();
                            ThoughtCategoryData category =
                                    CalvarelSociophobiaScreen.findCategory(preset, ThoughtType.SOCIOPHOBIA_PLAYER);
                            // If the preset has no such category, the click does nothing.
                            if (category != null) {
                                minecraft.setScreen(new CalvarelCategoryEditorScreen(this, category,
                                        () -> PresetManager.savePreset(preset), false));
                            }
                        })
                .width(panelWidth).build());
        content.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.sociophobia.trusted")),
                        btn -> minecraft.setScreen(new CalvarelTrustedPlayersScreen(this)))
                .width(panelWidth).build());

        // Added without a ScrollableLayout, unlike the sibling config screens.
        layout.addToContents(content);
        layout.addToFooter(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.back")),
                        btn -> onClose())
                .width(120).build());

        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    @Override
    protected void repositionElements() {
        if (layout != null) {
            layout.arrangeElements();
        }
    }

    @Override
    public void onClose() {
        // Only switches back to the parent; nothing is saved here.
        minecraft.setScreen(parent);
    }
}
