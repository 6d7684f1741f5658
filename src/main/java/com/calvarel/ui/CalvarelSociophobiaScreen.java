/*
 * Builds the root sociophobia settings screen, rebuilt from scratch on each init. The header holds
 * the title and a tab row that swaps in the sibling settings screens; each sibling gets the same
 * parent, so Back returns to one place from any tab. The body holds a hint, a button to the
 * players sub-screen, a villager-reaction toggle and a button that edits the villager thought
 * template. That template is a category looked up in a reference preset chosen by referencePreset
 * and findCategory. The footer's Back button and onClose both return to the parent.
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

/** Корневой экран настройки социофобии. */
public final class CalvarelSociophobiaScreen extends CalvarelScreen {

    /**
     * Handed on unchanged to every tab screen, never this screen, so leaving any tab goes back to
     * the same caller.
     */
    private final Screen parent;
    private HeaderAndFooterLayout layout;

    public CalvarelSociophobiaScreen(Screen parent) {
        super(Component.literal(CalvarelI18n.text(
                PresetManager.getUiLanguage(), "config.tab.sociophobia")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Init can run more than once on the same screen (for example after a resize), so old
        // widgets are dropped before the layout is rebuilt.
        this.clearWidgets();
        var lang = PresetManager.getUiLanguage();
        int w = panelWidth();

        this.layout = new HeaderAndFooterLayout(this);
        this.layout.addTitleHeader(this.title, this.font);

        // The fourth tab has an empty action because it names the screen already shown.
        this.layout.addToHeader(CalvarelUi.tabRow(lang, this.font,
                new CalvarelUi.Tab("config.tab.main", 85,
                        b -> this.minecraft.setScreen(new CalvarelMainScreen(this.parent))),
                new CalvarelUi.Tab("config.tab.other", 85,
                        b -> this.minecraft.setScreen(new CalvarelOtherScreen(this.parent))),
                new CalvarelUi.Tab("config.tab.humming", 85,
                        b -> this.minecraft.setScreen(new CalvarelHummingScreen(this.parent))),
                new CalvarelUi.Tab("config.tab.sociophobia", 85, b -> { }) // текущий
        ));

        LinearLayout content = LinearLayout.vertical().spacing(ROW_SPACING);
        content.addChild(CalvarelUi.hintLabel(lang, "config.sociophobia.hint", this.font, w));
        // Passes this as the parent, so closing the players screen comes back here rather than to
        // the outer caller.
        content.addChild(Button.builder(
                Component.literal(CalvarelI18n.text(lang, "config.sociophobia.players")),
                b -> this.minecraft.setScreen(new CalvarelSociophobiaPlayersScreen(this)))
                .width(w).build());

        // Реакция на жителей: переключатель и редактор её шаблона.
        content.addChild(CalvarelUi.boolBuilder(lang, PresetManager.isSociophobiaVillagersEnabled())
                .create(0, 0, w, ROW_HEIGHT,
                        Component.literal(CalvarelI18n.text(lang, "config.sociophobia.villagers_enable")),
                        (b, v) -> PresetManager.setSociophobiaVillagersEnabled(v)));
        content.addChild(Button.builder(
                Component.literal(CalvarelI18n.text(lang, "config.sociophobia.villagers")),
                b -> {
                    // Шаблон отклика хранится в опорном пресете.
                    CalvarelPreset ref = referencePreset();
                    // The preset and category are looked up on each press, so a change to the
                    // selected preset between presses is picked up; if no category carries the
                    // villager trigger id, the press does nothing.
                    ThoughtCategoryData cat = findCategory(ref, ThoughtType.SOCIOPHOBIA_VILLAGER);
                    if (cat != null) {
                        // The editor's save callback writes back the same preset object the
                        // category came from.
                        this.minecraft.setScreen(new CalvarelCategoryEditorScreen(
                                this, cat, () -> PresetManager.savePreset(ref), false));
                    }
                })
                .width(w).build());

        this.layout.addToContents(content);

        this.layout.addToFooter(Button.builder(
                Component.literal(CalvarelI18n.text(lang, "config.back")), b -> onClose())
                .width(120).build());

        // Widgets are registered only after every child has been added, so nothing added to the
        // layout is left out of rendering and input.
        this.layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    /** Пресет одиночной игры, иначе первый из списка. */
    static CalvarelPreset referencePreset() {
        // Requires at least one preset when the singleplayer id matches none: getFirst on an empty
        // list throws NoSuchElementException.
        String activeId = PresetManager.getSettings().singleplayer.presetId;
        CalvarelPreset p = PresetManager.getPreset(activeId);
        return p != null ? p : PresetManager.getPresets().getFirst();
    }

    /** Категория шаблона по triggerId. */
    static ThoughtCategoryData findCategory(CalvarelPreset preset, ThoughtType type) {
        // Linear scan that returns the first category whose triggerId equals the type's id, so on
        // duplicates the map's iteration order decides; returns null when none match.
        for (ThoughtCategoryData c : preset.categories.values())
            if (c.triggerId == type.getId()) return c;
        return null;
    }

    @Override
    protected void repositionElements() {
        // Guarded because this can be called before init has created the layout.
        if (this.layout != null) this.layout.arrangeElements();
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }
}
