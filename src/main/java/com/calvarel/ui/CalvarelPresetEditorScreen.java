/*
 * Edits one preset's thought categories in two views chosen at construction by showTrash: a
 * categories view grouped under folder headings, and a trash view listing removed categories with
 * restore buttons. Changes that alter the list (sort order, trashing, restoring) save the preset
 * and then open a fresh instance of this screen instead of patching widgets, so each view is
 * rebuilt from the preset's current maps. Per-category toggles and cooldown sliders mutate the
 * category object and save the preset immediately. Both views order entries by display name using
 * preset.sortAscending, and Back returns to the original parent however many instances were opened
 * in between.
 */
package com.calvarel.ui;

import com.calvarel.ThoughtType;
import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelLanguage;
import com.calvarel.preset.CalvarelPreset;
import com.calvarel.preset.CategoryFolders;
import com.calvarel.preset.PresetManager;
import com.calvarel.preset.ThoughtCategoryData;
import com.calvarel.preset.ThoughtFolderData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CalvarelPresetEditorScreen extends CalvarelScreen {

    private final Screen parent;
    private final CalvarelPreset preset;
    /**
     * Fixed per instance; switching views constructs a new screen with the other value.
     */
    private final boolean showTrash;
    private HeaderAndFooterLayout layout;

    public CalvarelPresetEditorScreen(Screen parent, CalvarelPreset preset, boolean showTrash) {
        // Title is the raw preset name; init builds its own header with a translated prefix.
        super(Component.literal(preset.name));
        this.parent = parent;
        this.preset = preset;
        this.showTrash = showTrash;
    }

    @Override
    protected void init() {
        clearWidgets();
        CalvarelLanguage lang = PresetManager.getUiLanguage();
        int panelWidth = panelWidth();

        layout = new HeaderAndFooterLayout(this);
        layout.addTitleHeader(Component.literal(
                CalvarelI18n.text(lang, "config.preset.edit_title") + ": " + preset.name), font);

        // Each tab builds a new instance and keeps the original parent, so the chain of re-created
        // editors is skipped on Back.
        layout.addToHeader(CalvarelUi.tabRow(lang, font,
                new CalvarelUi.Tab("config.tab.categories", 150,
                        btn -> minecraft.setScreen(new CalvarelPresetEditorScreen(parent, preset, false))),
                new CalvarelUi.Tab("config.tab.trash", 150,
                        btn -> minecraft.setScreen(new CalvarelPresetEditorScreen(parent, preset, true)))));

        LinearLayout content = LinearLayout.vertical().spacing(ROW_SPACING);

        if (showTrash) {
            content.addChild(CalvarelUi.sectionLabel(lang, "config.tab.trash", font));
            // Only adds the hint; the loop that follows then adds no rows.
            if (preset.categoryTrash.isEmpty()) {
                content.addChild(CalvarelUi.hintLabel(lang, "config.trash.empty_categories", font, panelWidth));
            }
            for (ThoughtCategoryData trash : sortedTrash(lang)) {
                content.addChild(buildTrashRow(lang, trash, panelWidth));
            }
        } else {
            content.addChild(CalvarelUi.sectionLabel(lang, "config.tab.categories", font));
            content.addChild(buildSortRow(lang, panelWidth));
            for (FolderBlock block : sortedFolderBlocks(lang)) {
                // Folders with no categories are left out completely, heading included.
                if (block.categories().isEmpty()) {
                    continue;
                }
                content.addChild(buildFolderRow(lang, block, panelWidth));
                for (ThoughtCategoryData category : block.categories()) {
                    content.addChild(buildCategoryRow(lang, category, panelWidth));
                }
            }
        }

        ScrollableLayout scroll = new ScrollableLayout(minecraft, content, scrollHeight(120));
        scroll.setMinWidth(panelWidth);
        layout.addToContents(scroll);
        // No save here, because each change on this screen is saved as it is made.
        layout.addToFooter(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.back")),
                        btn -> minecraft.setScreen(parent))
                .width(120).build());

        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    private LinearLayout buildSortRow(CalvarelLanguage lang, int panelWidth) {
        LinearLayout row = LinearLayout.horizontal().spacing(4);
        // Two buttons of panelWidth / 2 - 2 plus 4 px spacing fill the panel: for 340 that is 168
        // + 4 + 168.
        row.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.sort.asc")), btn -> {
                    preset.sortAscending = true;
                    PresetManager.savePreset(preset);
                    // Reopens the categories view so the new order is applied by
                    // sortedFolderBlocks.
                    minecraft.setScreen(new CalvarelPresetEditorScreen(parent, preset, false));
                })
                .width(panelWidth / 2 - 2).build());
        row.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.sort.desc")), btn -> {
                    preset.sortAscending = false;
                    PresetManager.savePreset(preset);
                    minecraft.setScreen(new CalvarelPresetEditorScreen(parent, preset, false));
                })
                .width(panelWidth / 2 - 2).build());
        return row;
    }

    private LinearLayout buildFolderRow(CalvarelLanguage lang, FolderBlock block, int panelWidth) {
        LinearLayout row = LinearLayout.horizontal().spacing(4);
        String label = CalvarelI18n.text(lang, block.labelKey());
        // Button with an empty handler, used only as a folder heading.
        row.addChild(Button.builder(Component.literal(label), btn -> {
                }).width(panelWidth).build());
        return row;
    }

    private LinearLayout buildCategoryRow(CalvarelLanguage lang, ThoughtCategoryData category, int panelWidth) {
        LinearLayout row = LinearLayout.horizontal().spacing(4);
        String name = categoryDisplayName(lang, category);

        row.addChild(CalvarelUi.boolBuilder(lang, category.enabled)
                .create(0, 0, 130, ROW_HEIGHT, Component.literal(name),
                        (btn, v) -> {
                            category.enabled = v;
                            PresetManager.savePreset(preset);
                        }));

        // Cooldown offset from -10 to 10, saved with the preset on each change.
        row.addChild(new CalvarelIntSlider(0, 0, 120, ROW_HEIGHT, -10, 10, category.cooldownOffset,
                v -> Component.literal(CalvarelI18n.cooldownLabel(lang, v)), v -> {
                    category.cooldownOffset = v;
                    PresetManager.savePreset(preset);
                }));

        row.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.open")),
                        btn -> minecraft.setScreen(new CalvarelCategoryEditorScreen(
                                this, category, () -> PresetManager.savePreset(preset), false)))
                .width(72).build());
        row.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.trash.to_trash")), btn -> {
                    // Moves the category to the trash by id, then rebuilds the categories view so
                    // its row disappears.
                    PresetManager.trashCategory(preset, category.id);
                    minecraft.setScreen(new CalvarelPresetEditorScreen(parent, preset, false));
                })
                .width(92).build());
        return row;
    }

    private LinearLayout buildTrashRow(CalvarelLanguage lang, ThoughtCategoryData category, int panelWidth) {
        LinearLayout row = LinearLayout.horizontal().spacing(4);
        row.addChild(Button.builder(
                        Component.literal(categoryDisplayName(lang, category)), btn -> {
                        })
                .width(Math.min(panelWidth - 100, 220)).build());
        row.addChild(Button.builder(Component.literal(CalvarelI18n.text(lang, "config.restore")), btn -> {
                    // Restores by id and rebuilds the trash view so the row leaves the list.
                    PresetManager.restoreCategory(preset, category.id);
                    minecraft.setScreen(new CalvarelPresetEditorScreen(parent, preset, true));
                })
                .width(92).build());
        return row;
    }

    private List<FolderBlock> sortedFolderBlocks(CalvarelLanguage lang) {
        List<FolderBlock> blocks = new ArrayList<>();
        // Ascending ignores case; descending is reversed natural String order, which does compare
        // case.
        Comparator<String> order = preset.sortAscending
                ? String.CASE_INSENSITIVE_ORDER
                : Comparator.reverseOrder();
        List<ThoughtFolderData> folders = new ArrayList<>(preset.folders.values());
        // Folders are sorted by their stored name, not by the translated label shown in the
        // heading.
        folders.sort(Comparator.comparing(f -> f.name, order));
        for (ThoughtFolderData folder : folders) {
            List<ThoughtCategoryData> categories = new ArrayList<>();
            // Ids in the order list that no longer resolve, for example trashed categories, are
            // skipped.
            for (String catId : folder.categoryOrder) {
                ThoughtCategoryData category = preset.categories.get(catId);
                if (category != null) {
                    categories.add(category);
                }
            }
            // Pick up categories assigned to this folder but missing from its order list
            for (ThoughtCategoryData category : preset.categories.values()) {
                if (folder.id.equals(category.folderId) && !categories.contains(category)) {
                    categories.add(category);
                    // Appending here changes the folder's order list in memory while the view is
                    // being built.
                    folder.categoryOrder.add(category.id);
                }
            }
            // The final order comes from display names, so categoryOrder only decides which
            // categories belong to a folder.
            categories.sort(Comparator.comparing(c -> categoryDisplayName(lang, c), order));
            // The heading key comes from the folder id; unknown ids fall back to the "other"
            // folder label.
            blocks.add(new FolderBlock(folderLabelKey(folder.id), folder, categories));
        }
        return blocks;
    }

    private List<ThoughtCategoryData> sortedTrash(CalvarelLanguage lang) {
        // Copies the values so sorting leaves the preset's trash map untouched.
        List<ThoughtCategoryData> list = new ArrayList<>(preset.categoryTrash.values());
        Comparator<String> order = preset.sortAscending
                ? String.CASE_INSENSITIVE_ORDER
                : Comparator.reverseOrder();
        list.sort(Comparator.comparing(c -> categoryDisplayName(lang, c), order));
        return list;
    }

    private static String folderLabelKey(String folderId) {
        return switch (folderId) {
            case CategoryFolders.WORLD -> "config.folder.world";
            case CategoryFolders.PLAYER -> "config.folder.player";
            case CategoryFolders.RESOURCES -> "config.folder.resources";
            case CategoryFolders.COMBAT -> "config.folder.combat";
            default -> "config.folder.other";
        };
    }

    private static String categoryDisplayName(CalvarelLanguage lang, ThoughtCategoryData category) {
        // Linear scan of ThoughtType; a matching triggerId gets the translated name, otherwise the
        // stored name is used. It runs on every comparator call during sorting.
        for (ThoughtType type : ThoughtType.values()) {
            if (type.getId() == category.triggerId) {
                return CalvarelI18n.categoryName(lang, type);
            }
        }
        return category.name;
    }

    @Override
    protected void repositionElements() {
        if (layout != null) {
            layout.arrangeElements();
        }
    }

    /**
     * Pairs a folder with its heading key and its resolved, sorted categories for one pass of
     * init.
     */
    private record FolderBlock(String labelKey, ThoughtFolderData folder, List<ThoughtCategoryData> categories) {
    }
}
