// Stand-in for Minecraft's MerchantScreen: the villager trading screen over its menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MerchantMenu;

public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {

    public MerchantScreen(MerchantMenu menu) {
        super(menu, Component.literal("Trading"));
    }
}
