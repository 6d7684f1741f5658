package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.client.gui.screens.inventory.GrindstoneScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreenThoughtsTest {
    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @BeforeEach
    void join() {
        Game.join(Level.OVERWORLD, true);
    }

    @Test
    void countersStartOverWithEachScreen() {
        Game.MC.setScreen(new MerchantScreen(new MerchantMenu()));
        Game.tick(1);
        Game.MC.setScreen(null);
        MerchantMenu busier = new MerchantMenu();
        busier.getOffers().add(new MerchantOffer());
        busier.getOffers().getFirst().increaseUses();
        Game.MC.setScreen(new MerchantScreen(busier));
        Game.tick(2);

        GrindstoneMenu grindstone = new GrindstoneMenu();
        grindstone.getSlot(2).set(new ItemStack(Items.STICK, 1));
        Game.MC.setScreen(new GrindstoneScreen(grindstone));
        Game.tick(1);
        Game.MC.setScreen(null);
        Game.MC.setScreen(new GrindstoneScreen(new GrindstoneMenu()));
        Game.tick(2);

        assertEquals(0, Game.thoughts(ThoughtType.VILLAGER_TRADE));
        assertEquals(0, Game.thoughts(ThoughtType.GRINDSTONE));
    }
}
