// Stand-in for Minecraft's CraftingScreen: the crafting table's screen; only its type matters here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CraftingScreen extends Screen {

    public CraftingScreen() {
        super(Component.literal("Crafting"));
    }
}
