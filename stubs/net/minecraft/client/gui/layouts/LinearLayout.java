// Stand-in for Minecraft's LinearLayout: a row or column of children, kept in order; no positioning.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements Layout {
    private final List<LayoutElement> children = new ArrayList<>();

    public static LinearLayout vertical() {
        return new LinearLayout();
    }

    public static LinearLayout horizontal() {
        return new LinearLayout();
    }

    /**
     * Spacing is ignored, unlike Minecraft, which puts that many pixels between children.
     */
    public LinearLayout spacing(int spacing) {
        return this;
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    public <T extends LayoutElement> T addChild(T child, Consumer<LayoutSettings> settings) {
        settings.accept(new LayoutSettings() {});
        return addChild(child);
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        for (LayoutElement child : children) {
            child.visitWidgets(visitor);
        }
    }
}
