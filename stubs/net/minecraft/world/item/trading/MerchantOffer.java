// Stand-in for Minecraft's MerchantOffer: one trade offer; only counts how often it was used.
package net.minecraft.world.item.trading;

public class MerchantOffer {
    private int uses;

    public int getUses() {
        return uses;
    }

    public void increaseUses() {
        uses++;
    }
}
