// Stand-in for Minecraft's GrindstoneMenu: two input slots and the result in slot 2.
package net.minecraft.world.inventory;

public class GrindstoneMenu extends AbstractContainerMenu {

    public GrindstoneMenu() {
        super(3);
    }
}
