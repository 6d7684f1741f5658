/*
 * Checks thoughts tied to container screens: opening a crafting table, enchanting table or chest,
 * and completing a trade, grindstone or anvil use. Each test joins a fresh overworld player and
 * clears the chat, then sets screens directly and ticks so changes between ticks can be seen. The
 * tests show that trade uses and result slots are compared only within one opened screen and are
 * never carried over from an earlier one.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calvarel.preset.PresetManager;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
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
        Game.chat().clear();
    }

    @Test
    void countersStartOverWithEachScreen() {
        // The first merchant has no uses. The second opens with a use already made, which must
        // count as its starting point, not as a trade.
        Game.MC.setScreen(new MerchantScreen(new MerchantMenu()));
        Game.tick(1);
        Game.MC.setScreen(null);
        MerchantMenu busier = new MerchantMenu();
        busier.getOffers().add(new MerchantOffer());
        busier.getOffers().getFirst().increaseUses();
        Game.MC.setScreen(new MerchantScreen(busier));
        Game.tick(2);

        // The grindstone works the same way: a result present in one screen and absent in the next
        // freshly opened one is not a taken result.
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

    @Test
    void openingTablesAndChestAndTakingResultsBringThoughts() {
        // Raised to 10 so six thoughts in one test are not cut off by the per-window limit.
        PresetManager.getSettings().maxThoughtsPerWindow = 10;
        Game.MC.setScreen(new CraftingScreen());
        Game.MC.setScreen(new EnchantmentScreen());
        Game.MC.setScreen(new ContainerScreen());
        MerchantMenu merchant = new MerchantMenu();
        merchant.getOffers().add(new MerchantOffer());
        Game.MC.setScreen(new MerchantScreen(merchant));
        Game.tick(1);
        // A use added while the same merchant screen stays open counts as a trade.
        merchant.getOffers().getFirst().increaseUses();
        Game.tick(1);
        for (AbstractContainerScreen<?> screen : List.of(new GrindstoneScreen(new GrindstoneMenu()),
                new AnvilScreen(new AnvilMenu()))) {
            // A result that is placed, seen for one tick and then emptied within the same screen
            // counts as taken.
            screen.getMenu().getSlot(2).set(new ItemStack(Items.STICK, 1));
            Game.MC.setScreen(screen);
            Game.tick(1);
            screen.getMenu().getSlot(2).set(ItemStack.EMPTY);
            Game.tick(1);
        }

        for (ThoughtType type : List.of(ThoughtType.CRAFTING_TABLE, ThoughtType.ENCHANTING, ThoughtType.CHEST,
                ThoughtType.VILLAGER_TRADE, ThoughtType.GRINDSTONE, ThoughtType.ANVIL)) {
            assertEquals(1, Game.thoughts(type), type.name());
        }
    }

    @Test
    void sameKindOfScreenThinksOnceAndOnlyATakenResultCounts() {
        Game.MC.setScreen(new ContainerScreen());
        Game.MC.setScreen(null);
        // Even 1000 ticks later, a second chest opening brings no second CHEST thought.
        Game.MC.level.setGameTime(Game.MC.level.getGameTime() + 1000);
        Game.MC.setScreen(new ContainerScreen());
        AnvilMenu anvil = new AnvilMenu();
        Game.MC.setScreen(new AnvilScreen(anvil));
        Game.tick(1);
        // The result count falling from 2 to 1 leaves the slot filled, so it is not a taken result
        // and the anvil gives nothing.
        anvil.getSlot(2).set(new ItemStack(Items.STICK, 2));
        Game.tick(1);
        anvil.getSlot(2).set(new ItemStack(Items.STICK, 1));
        Game.tick(1);

        assertEquals(1, Game.thoughts(ThoughtType.CHEST));
        assertEquals(0, Game.thoughts(ThoughtType.ANVIL));
    }
}
