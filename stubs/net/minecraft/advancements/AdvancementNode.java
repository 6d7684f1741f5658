// Stand-in for Minecraft's advancement tree node.
package net.minecraft.advancements;

/**
 * Unlike the game's node, no children are kept.
 */
public class AdvancementNode {
    private final AdvancementHolder holder;
    private final AdvancementNode parent;

    public AdvancementNode(AdvancementHolder holder, AdvancementNode parent) {
        this.holder = holder;
        this.parent = parent;
    }

    public AdvancementHolder holder() {
        return holder;
    }

    public AdvancementNode parent() {
        return parent;
    }
}
