package com.calvarel.ui;

import com.calvarel.config.CalvarelI18n;
import com.calvarel.config.CalvarelLanguage;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.network.chat.Component;

/**
 * Общие хелперы единого стиля меню Calvarel — разделительные заголовки,
 * серые подсказки, типовые виджеты.
 */
final class CalvarelUi {

    private CalvarelUi() {}

    /** Разделительный заголовок раздела (§n = подчёркнутый). */
    static StringWidget sectionLabel(CalvarelLanguage lang, String key, Font font) {
        // "§n" is the legacy underline formatting code and applies to the whole label text.
        return new StringWidget(Component.literal("§n" + CalvarelI18n.text(lang, key)), font);
    }

    /** Серая многострочная подсказка, переносящаяся по ширине панели. */
    static MultiLineTextWidget hintLabel(CalvarelLanguage lang, String key, Font font, int width) {
        // 0xA0A0A0 is a mid grey. setMaxWidth makes the text wrap at the panel width instead of
        // running past it.
        MultiLineTextWidget w = new MultiLineTextWidget(
                Component.literal(CalvarelI18n.text(lang, key))
                        .withStyle(s -> s.withColor(0xA0A0A0)), font);
        w.setMaxWidth(width);
        return w;
    }

    /** Типовой старт bool-кнопки «ВКЛ/ВЫКЛ». */
    static CycleButton.Builder<Boolean> boolBuilder(CalvarelLanguage lang, boolean value) {
        // The two labels come from the config.on and config.off keys, and value picks which one is
        // shown first.
        return CycleButton.booleanBuilder(
                Component.literal(CalvarelI18n.text(lang, "config.on")),
                Component.literal(CalvarelI18n.text(lang, "config.off")),
                value);
    }

    /** Вкладка меню (ключ i18n, ширина, действие). */
    record Tab(String labelKey, int width, Button.OnPress action) {}

    /** Блок для пустого списка: одна подсказка в вертикальной колонке. */
    static LinearLayout emptyState(CalvarelLanguage lang, String labelKey, Font font, int width) {
        // Wraps the hint in a column so it can be used wherever a layout is expected.
        LinearLayout col = LinearLayout.vertical().spacing(4);
        col.addChild(hintLabel(lang, labelKey, font, width));
        return col;
    }

    /**
     * Строка вкладок: кнопки в горизонтальном ряду с выравниванием по центру.
     */
    static LinearLayout tabRow(CalvarelLanguage lang, Font font, Tab... tabs) {
        LinearLayout row = LinearLayout.horizontal().spacing(4);
        for (Tab t : tabs) {
            // Each tab button is centred horizontally in its cell. The order of the tabs arguments
            // is the on-screen order from left to right.
            row.addChild(Button.builder(
                    Component.literal(CalvarelI18n.text(lang, t.labelKey)),
                    t.action).width(t.width).build(),
                    l -> l.alignHorizontallyCenter());
        }
        return row;
    }
}
