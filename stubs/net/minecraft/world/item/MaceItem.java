// Stand-in for Minecraft's mace.
package net.minecraft.world.item;

public class MaceItem extends Item {
    public MaceItem() {
        super("mace");
    }
}
