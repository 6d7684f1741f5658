// Stand-in for Minecraft's EnchantmentScreen: the enchanting table's screen; only its type matters here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class EnchantmentScreen extends Screen {

    public EnchantmentScreen() {
        super(Component.literal("Enchant"));
    }
}
