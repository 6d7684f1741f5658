// Stand-in for Minecraft's GrindstoneScreen: the grindstone's screen over its menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.GrindstoneMenu;

public class GrindstoneScreen extends AbstractContainerScreen<GrindstoneMenu> {

    public GrindstoneScreen(GrindstoneMenu menu) {
        super(menu, Component.literal("Grindstone"));
    }
}
