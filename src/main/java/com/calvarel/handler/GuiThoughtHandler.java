/*
 * Triggers thoughts from container screens. Opening a crafting table, enchanting table or plain
 * container screen fires once per change of screen class. Merchant, grindstone and anvil screens
 * are polled each tick to spot a finished action. The polled checks share one pattern: -1 means no
 * baseline yet, the first tick records one, and later ticks compare against the previous reading.
 */
package com.calvarel.handler;

import com.calvarel.ThoughtManager;
import com.calvarel.ThoughtType;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.GrindstoneScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public final class GuiThoughtHandler {

    /**
     * Class of the last non-null screen opened. It is compared by identity, so two screens of
     * different classes always count as a change.
     */
    private Class<? extends Screen> lastScreenClass;
    /**
     * This and the next two fields are per-screen baselines, where -1 means no reading yet on the
     * current screen.
     */
    private int lastTradeUses = -1;
    private int lastGrindstoneResultCount = -1;
    private int lastAnvilResultCount = -1;

    public void onScreenOpen(Screen screen) {
        if (screen == null) {
            return;
        }

        // The reset makes the first tick on each opened screen only record a baseline, so the
        // state of an earlier screen never triggers.
        lastTradeUses = -1;
        lastGrindstoneResultCount = -1;
        lastAnvilResultCount = -1;

        Class<? extends Screen> currentClass = screen.getClass();
        // Closing a screen passes null and returns early without clearing lastScreenClass. So
        // reopening the same kind of screen stays silent.
        if (currentClass == lastScreenClass) {
            return;
        }
        lastScreenClass = currentClass;

        // In the last branch, grindstone and anvil screens are kept out of the chest thought even
        // when they match ContainerScreen.
        if (screen instanceof CraftingScreen) {
            ThoughtManager.trigger(ThoughtType.CRAFTING_TABLE);
        } else if (screen instanceof EnchantmentScreen) {
            ThoughtManager.trigger(ThoughtType.ENCHANTING);
        } else if (screen instanceof ContainerScreen
                && !(screen instanceof GrindstoneScreen)
                && !(screen instanceof AnvilScreen)) {
            ThoughtManager.trigger(ThoughtType.CHEST);
        }
    }

    public void onScreenTick(Screen screen) {
        if (screen instanceof MerchantScreen merchant) {
            checkVillagerTrade(merchant);
        } else if (screen instanceof GrindstoneScreen grindstone) {
            checkGrindstone(grindstone);
        } else if (screen instanceof AnvilScreen anvil) {
            checkAnvil(anvil);
        }
    }

    private void checkVillagerTrade(MerchantScreen screen) {
        MerchantMenu menu = screen.getMenu();
        MerchantOffers offers = menu.getOffers();
        // Uses are summed over all offers, so a trade on any offer raises the total. For example,
        // 3 + 1 = 4 rising to 5 fires once.
        int totalUses = 0;
        for (MerchantOffer offer : offers) {
            totalUses += offer.getUses();
        }
        if (lastTradeUses == -1) {
            lastTradeUses = totalUses;
            return;
        }
        // A drop in the total only lowers the baseline, without a thought.
        if (totalUses > lastTradeUses) {
            ThoughtManager.trigger(ThoughtType.VILLAGER_TRADE);
        }
        lastTradeUses = totalUses;
    }

    private void checkGrindstone(GrindstoneScreen screen) {
        GrindstoneMenu menu = screen.getMenu();
        // Slot 2 is read as the output slot. A count of 0 stands for an empty result.
        ItemStack result = menu.getSlot(2).getItem();
        int count = result.isEmpty() ? 0 : result.getCount();
        if (lastGrindstoneResultCount == -1) {
            lastGrindstoneResultCount = count;
            return;
        }
        // Only a change from a nonzero count to zero fires. A count going from 1 to 0 triggers,
        // and 0 to 1 does not.
        if (lastGrindstoneResultCount > 0 && count == 0) {
            ThoughtManager.trigger(ThoughtType.GRINDSTONE);
        }
        lastGrindstoneResultCount = count;
    }

    private void checkAnvil(AnvilScreen screen) {
        AnvilMenu menu = screen.getMenu();
        ItemStack result = menu.getSlot(2).getItem();
        int count = result.isEmpty() ? 0 : result.getCount();
        if (lastAnvilResultCount == -1) {
            lastAnvilResultCount = count;
            return;
        }
        // Same rule as the grindstone, applied to the anvil's output slot.
        if (lastAnvilResultCount > 0 && count == 0) {
            ThoughtManager.trigger(ThoughtType.ANVIL);
        }
        lastAnvilResultCount = count;
    }
}
