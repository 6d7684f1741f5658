// Stand-in for Minecraft's AnvilMenu: two input slots and the result in slot 2.
package net.minecraft.world.inventory;

public class AnvilMenu extends AbstractContainerMenu {

    public AnvilMenu() {
        super(3);
    }
}
