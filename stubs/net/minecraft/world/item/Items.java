// Stand-in for Minecraft's item list: the items the mod and its host use.
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = new Item("air");
    public static final Item EGG = new Item("egg");
    public static final Item STICK = new Item("stick");
    public static final Item POPPY = new Item("poppy", ItemTags.FLOWERS);
    public static final Item IRON_HOE = new Item("iron_hoe", ItemTags.HOES);
    public static final Item OAK_SAPLING = new BlockItem(Blocks.OAK_SAPLING);
    public static final Item MACE = new MaceItem();

    private Items() {
    }
}
