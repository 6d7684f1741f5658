// Stand-in for Minecraft's MerchantMenu: a villager's trade menu; only its offers, no slots.
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final MerchantOffers offers = new MerchantOffers();

    public MerchantMenu() {
        super(0);
    }

    public MerchantOffers getOffers() {
        return offers;
    }
}
