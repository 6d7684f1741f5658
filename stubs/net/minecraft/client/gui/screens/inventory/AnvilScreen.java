// Stand-in for Minecraft's AnvilScreen: the anvil's screen over its menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AnvilMenu;

public class AnvilScreen extends AbstractContainerScreen<AnvilMenu> {

    public AnvilScreen(AnvilMenu menu) {
        super(menu, Component.literal("Anvil"));
    }
}
