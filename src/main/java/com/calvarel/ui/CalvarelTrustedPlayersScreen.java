/*
 * Shows and edits the trusted-player list held by SociophobiaManager. Each player row shows the
 * name, an enabled toggle, a button that opens that player's own reaction template, and a delete
 * button; a separate button edits the default template. The toggle and the template editors write
 * through the manager in place. Adding or deleting a player instead opens a fresh instance of this
 * screen with the same parent, so the list is rebuilt from the manager. Rows sit in a scrollable
 * column above an add row with a nickname box.
 */
package com.calvarel.ui;

import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelLanguage;
import com.calvarel.preset.PresetManager;
import com.calvarel.preset.SociophobiaManager;
import com.calvarel.preset.TrustedPlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Список доверенных игроков. На каждого — свой настраиваемый шаблон реакции.
 * Модель — {@link SociophobiaManager}.
 */
public final class CalvarelTrustedPlayersScreen extends CalvarelScreen {

    private final Screen parent;
    private HeaderAndFooterLayout layout;
    /**
     * Kept as a field because the "+" button's handler reads the box's text when pressed.
     */
    private EditBox newNameBox;

    public CalvarelTrustedPlayersScreen(Screen parent) {
        super(Component.literal(CalvarelI18n.text(
                PresetManager.getUiLanguage(), "config.sociophobia.trusted")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        this.clearWidgets();
        CalvarelLanguage lang = PresetManager.getUiLanguage();
        int w = panelWidth();

        this.layout = new HeaderAndFooterLayout(this);
        this.layout.addTitleHeader(this.title, this.font);

        LinearLayout content = LinearLayout.vertical().spacing(ROW_SPACING);
        content.addChild(CalvarelUi.hintLabel(lang, "config.sociophobia.nick_hint", this.font, w));
        content.addChild(Button.builder(
                Component.literal(CalvarelI18n.text(lang, "config.sociophobia.default_template")),
                b -> this.minecraft.setScreen(new CalvarelCategoryEditorScreen(
                        this, SociophobiaManager.getDefaultTemplate(),
                        SociophobiaManager::save, false)))
                .width(w).build());

        // Iterates over a copy of the manager's list taken at init; later changes show only after
        // the screen is rebuilt.
        List<TrustedPlayerData> players = new ArrayList<>(SociophobiaManager.getTrustedPlayers());
        if (players.isEmpty()) {
            content.addChild(CalvarelUi.hintLabel(lang, "config.sociophobia.trusted_empty", this.font, w));
        }
        for (TrustedPlayerData p : players) {
            content.addChild(buildPlayerRow(lang, p, w));
        }

        LinearLayout addRow = LinearLayout.horizontal().spacing(4);
        // The box is w - 36 wide to leave room for the 24-wide "+" button and the 4-pixel gap: w -
        // 36 + 4 + 24 = w - 8.
        newNameBox = new EditBox(this.font, w - 36, ROW_HEIGHT,
                Component.literal(CalvarelI18n.text(lang, "config.sociophobia.nickname")));
        newNameBox.setMaxLength(32);
        addRow.addChild(newNameBox);
        addRow.addChild(Button.builder(Component.literal("+"), b -> {
            // Surrounding spaces are trimmed, and empty or blank input is ignored without
            // rebuilding.
            String name = newNameBox.getValue().trim();
            if (!name.isEmpty()) {
                SociophobiaManager.addTrustedPlayer(name);
                // Reopens with this.parent rather than this, so Back still leads to the original
                // caller and not to the stale list.
                this.minecraft.setScreen(new CalvarelTrustedPlayersScreen(this.parent));
            }
        }).width(24).build());
        content.addChild(addRow);

        // The whole column, including the add row, scrolls inside the height given by
        // scrollHeight, so long lists do not push the footer off screen.
        ScrollableLayout scroll = new ScrollableLayout(this.minecraft, content, scrollHeight(96));
        scroll.setMinWidth(w);
        this.layout.addToContents(scroll);

        this.layout.addToFooter(Button.builder(
                Component.literal(CalvarelI18n.text(lang, "config.back")), b -> onClose())
                .width(120).build());

        this.layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    private LinearLayout buildPlayerRow(CalvarelLanguage lang, TrustedPlayerData p, int panelWidth) {
        LinearLayout row = LinearLayout.horizontal().spacing(4);
        // The other three widgets take 90 + 80 + 72 plus three 4-pixel gaps, 254 in all, which the
        // 260 covers. For example, panelWidth 400 gives 140, while anything below 340 falls back
        // to the floor of 80.
        int nameW = Math.max(80, panelWidth - 260);
        // Serves only as a name label; pressing it does nothing.
        row.addChild(Button.builder(Component.literal(p.name), b -> { })
                .width(nameW).build());
        row.addChild(CalvarelUi.boolBuilder(lang, p.enabled)
                .create(0, 0, 90, ROW_HEIGHT,
                        Component.literal(CalvarelI18n.text(lang, "config.sociophobia.enabled")),
                        (b, v) -> SociophobiaManager.setTrustedEnabled(p.name, v)));
        row.addChild(Button.builder(
                Component.literal(CalvarelI18n.text(lang, "config.sociophobia.edit_thoughts")),
                b -> this.minecraft.setScreen(new CalvarelCategoryEditorScreen(
                        this, p.category, SociophobiaManager::save, false)))
                .width(80).build());
        row.addChild(Button.builder(
                Component.literal(CalvarelI18n.text(lang, "config.preset.delete")), b -> {
                    // Removes by name, then reopens the screen so the deleted row disappears.
                    SociophobiaManager.removeTrustedPlayer(p.name);
                    this.minecraft.setScreen(new CalvarelTrustedPlayersScreen(this.parent));
                }).width(72).build());
        return row;
    }

    @Override
    protected void repositionElements() {
        // Guarded because this can be called before init has created the layout.
        if (this.layout != null) this.layout.arrangeElements();
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened this list, such as the sociophobia settings screen.
        this.minecraft.setScreen(this.parent);
    }
}
