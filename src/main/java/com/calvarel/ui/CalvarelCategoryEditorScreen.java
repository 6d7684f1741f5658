/*
 * Edits the thought lines of one ThoughtCategoryData in place, in one of two views chosen by
 * showThoughtTrash: live thoughts with a toggle, text, weight and trash button, or the trash list
 * with restore buttons. Each edit writes straight into the category's objects and then runs the
 * onSave callback the opener supplied, so the caller decides how changes are stored. Adding,
 * trashing and restoring lines, and both tabs, do not patch the widget tree. They open a fresh
 * instance with the same parent, category and callback, so the rows are rebuilt from the
 * category's current state.
 */
package com.calvarel.ui;

import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelLanguage;
import com.calvarel.preset.PresetManager;
import com.calvarel.preset.ThoughtCategoryData;
import com.calvarel.preset.ThoughtLineData;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CalvarelCategoryEditorScreen extends CalvarelScreen {
    private final Screen parent;
    private final ThoughtCategoryData category;
    private final Runnable onSave;
    /**
     * True shows the trash list and false the live thoughts. It is fixed for the instance, so
     * switching views means building a new screen.
     */
    private final boolean showThoughtTrash;
    private HeaderAndFooterLayout layout;

    public CalvarelCategoryEditorScreen(Screen parent, ThoughtCategoryData category, Runnable onSave, boolean showThoughtTrash) {
        super(Component.literal(category.name));
        this.parent = parent;
        this.category = category;
        this.onSave = onSave;
        this.showThoughtTrash = showThoughtTrash;
    }

    @Override
    protected void init() {
        // Drops widgets from any earlier run of init so they are not registered twice.
        clearWidgets();
        CalvarelLanguage lang = PresetManager.getUiLanguage();
        int panelWidth = panelWidth();

        layout = new HeaderAndFooterLayout(this);
        layout.addTitleHeader(Component.literal(category.name), font);

        // Both tabs, including the one already shown, reopen the screen with the matching flag and
        // the same parent, category and onSave.
        layout.addToHeader(CalvarelUi.tabRow(lang, font,
                new CalvarelUi.Tab("config.tab.thoughts", 150, btn ->
                        minecraft.setScreen(new CalvarelCategoryEditorScreen(parent, category, onSave, false))),
                new CalvarelUi.Tab("config.tab.trash", 150, btn ->
                        minecraft.setScreen(new CalvarelCategoryEditorScreen(parent, category, onSave, true)))));

        LinearLayout content = LinearLayout.vertical().spacing(ROW_SPACING);
        if (showThoughtTrash) {
            content.addChild(CalvarelUi.sectionLabel(lang, "config.tab.trash", font));
            // An empty trash gets a hint in place of rows.
            if (category.thoughtTrash.isEmpty()) {
                content.addChild(CalvarelUi.hintLabel(lang, "config.trash.empty_thoughts", font, panelWidth));
            }
            for (ThoughtLineData line : category.thoughtTrash) {
                content.addChild(buildTrashRow(lang, line, panelWidth));
            }
        } else {
            content.addChild(CalvarelUi.sectionLabel(lang, "config.tab.thoughts", font));
            for (ThoughtLineData line : category.thoughts) {
                content.addChild(buildThoughtRow(lang, line, panelWidth));
            }
        }

        var scroll = new ScrollableLayout(minecraft, content, scrollHeight(showThoughtTrash ? 120 : 150));
        scroll.setMinWidth(panelWidth);
        layout.addToContents(scroll);

        LinearLayout footer = LinearLayout.horizontal().spacing(6);
        if (!showThoughtTrash) {
            // The new-thought box appears only in the thoughts view, and its input is capped at
            // 256 characters like the row editors.
            EditBox newThought = new EditBox(font, panelWidth - 36, ROW_HEIGHT, Component.literal(CalvarelI18n.text(lang, "config.thought.new")));
            newThought.setMaxLength(256);
            footer.addChild(newThought);
            footer.addChild(Button.builder(Component.literal("+"), btn -> {
                // Text is trimmed, and blank or whitespace-only input is ignored without saving or
                // reopening.
                String text = newThought.getValue().trim();
                if (!text.isEmpty()) {
                    category.thoughts.add(ThoughtLineData.create(text));
                    onSave.run();
                    // Reopening rebuilds the list so the new line gets its own row.
                    minecraft.setScreen(new CalvarelCategoryEditorScreen(parent, category, onSave, false));
                }
            }).width(24).build());
        }
        footer.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.back")), btn -> minecraft.setScreen(parent))
                .width(120)
                .build());
        layout.addToFooter(footer);

        // Registers every widget in the finished layout tree with the screen so it draws and takes
        // input. This must follow all addChild calls, and repositionElements then places the
        // widgets.
        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    private LinearLayout buildThoughtRow(CalvarelLanguage lang, ThoughtLineData line, int panelWidth) {
        LinearLayout row = LinearLayout.vertical().spacing(4);
        LinearLayout top = LinearLayout.horizontal().spacing(4);

        // The top row adds up to panelWidth - 4. For panelWidth 300 the toggle is 48, the edit box
        // 300 - 152 = 148 and the trash button 92, plus two 4-pixel gaps, giving 296.
        top.addChild(CalvarelUi.boolBuilder(lang, line.enabled).create(0, 0, 48, ROW_HEIGHT, Component.literal("•"), (btn, value) -> {
            line.enabled = value;
            onSave.run();
        }));

        EditBox edit = new EditBox(font, panelWidth - 152, ROW_HEIGHT, Component.literal("..."));
        edit.setMaxLength(256);
        // setValue runs before the responder is attached, so filling in the current text does not
        // call onSave.
        edit.setValue(line.text);
        // The responder fires on each change to the box, so onSave runs on every keystroke, not
        // only when editing ends.
        edit.setResponder(value -> {
            line.text = value;
            onSave.run();
        });
        top.addChild(edit);

        top.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.trash.to_trash")), btn -> {
            // The line is handed over by id, then the screen is rebuilt from the category as that
            // call left it.
            PresetManager.trashThought(category, line.id);
            onSave.run();
            minecraft.setScreen(new CalvarelCategoryEditorScreen(parent, category, onSave, false));
        }).width(92).build());
        row.addChild(top);

        // The weight slider spans 25 to 200, and each move writes line.weight and runs onSave.
        row.addChild(new CalvarelIntSlider(0, 0, panelWidth, ROW_HEIGHT, 25, 200, line.weight,
                value -> Component.literal(CalvarelI18n.weightLabel(lang, value)), value -> {
                    line.weight = value;
                    onSave.run();
                }));
        return row;
    }

    private LinearLayout buildTrashRow(CalvarelLanguage lang, ThoughtLineData line, int panelWidth) {
        LinearLayout row = LinearLayout.horizontal().spacing(4);
        // This button's action is empty, so it serves only as a label. Its width is panelWidth -
        // 100 capped at 220, so a 300 panel gives 200 + 4 + 92 = 296 with the restore button.
        row.addChild(Button.builder(Component.literal(trim(line.text, 36)), btn -> {})
                .width(Math.min(panelWidth - 100, 220))
                .build());
        row.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.restore")), btn -> {
            PresetManager.restoreThought(category, line.id);
            onSave.run();
            // Rebuilds in the trash view, so the user stays there after restoring.
            minecraft.setScreen(new CalvarelCategoryEditorScreen(parent, category, onSave, true));
        }).width(92).build());
        return row;
    }

    /**
     * Shortens text to at most max characters, ending with an ellipsis when cut, and null gives an
     * empty string. With max 36, a 40-character string keeps its first 35 characters plus the
     * ellipsis, 36 in total.
     */
    private static String trim(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() <= max ? text : text.substring(0, max - 1) + "…";
    }

    @Override
    protected void repositionElements() {
        // layout is null until init has run, so arranging is skipped before then.
        if (layout != null) {
            layout.arrangeElements();
        }
    }
}
