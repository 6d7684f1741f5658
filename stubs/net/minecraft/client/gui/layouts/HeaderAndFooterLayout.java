// Stand-in for Minecraft's HeaderAndFooterLayout: a screen split into header, contents and footer.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout implements Layout {
    private final List<LayoutElement> header = new ArrayList<>();
    private final List<LayoutElement> contents = new ArrayList<>();
    private final List<LayoutElement> footer = new ArrayList<>();

    /**
     * The screen is ignored here. Minecraft takes its width and default header and footer heights
     * from it, and this stub positions nothing.
     */
    public HeaderAndFooterLayout(Screen screen) {
    }

    public void addTitleHeader(Component title, Font font) {
        addToHeader(new StringWidget(title, font));
    }

    public <T extends LayoutElement> T addToHeader(T child) {
        header.add(child);
        return child;
    }

    public <T extends LayoutElement> T addToContents(T child) {
        contents.add(child);
        return child;
    }

    public <T extends LayoutElement> T addToFooter(T child) {
        footer.add(child);
        return child;
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        header.forEach(child -> child.visitWidgets(visitor));
        contents.forEach(child -> child.visitWidgets(visitor));
        footer.forEach(child -> child.visitWidgets(visitor));
    }
}
