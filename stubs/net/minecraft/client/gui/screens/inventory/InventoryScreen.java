// Stand-in for Minecraft's InventoryScreen: the player's own inventory screen; only its type matters here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class InventoryScreen extends Screen {

    public InventoryScreen() {
        super(Component.literal("Inventory"));
    }
}
