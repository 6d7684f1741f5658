/*
 * Checks that clicking a block with a sapling or a hoe brings a PLANT_TREE or HOE_TILL thought
 * only when the clicked spot really changes afterwards. Each test places blocks straight into the
 * player's level and fires UseBlockCallback with the item in hand. It then ticks the game and
 * counts matching chat lines through Game.thoughts. Before each test the player joins a fresh
 * level and chat is emptied, so every count starts at zero.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlockThoughtsTest {
    /**
     * The block that gets clicked. Saplings and farmland are set on it, above it or beside it,
     * depending on the clicked face.
     */
    private static final BlockPos GROUND = new BlockPos(1, 69, 0);

    /**
     * The folder is static and shared by the whole class, because Game.start runs only once, in
     * the BeforeAll method.
     */
    @TempDir
    static Path config;

    private LocalPlayer player;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @BeforeEach
    void join() {
        // Game.join has already ticked 21 times past the join grace, so the ticks counted in a
        // test all fall after it.
        player = Game.join(Level.OVERWORLD, true);
        Game.chat().clear();
    }

    @Test
    void plantingASaplingShowsPlantTree() {
        set(GROUND, Blocks.DIRT);
        // The click comes before the sapling is set, in the order the game uses. The two ticks
        // that follow let the mod see the new sapling.
        click(Items.OAK_SAPLING, Direction.UP, GROUND);
        set(GROUND.above(), Blocks.OAK_SAPLING);
        Game.tick(2);
        assertEquals(1, Game.thoughts(ThoughtType.PLANT_TREE));
    }

    @Test
    void saplingIsJudgedOnceTwoTicksAfterAClickOnAFreeSpot() {
        set(GROUND, Blocks.DIRT);
        set(GROUND.above(), Blocks.OAK_SAPLING);
        // The spot above GROUND already holds a sapling, so this click changes nothing and brings
        // no thought.
        click(Items.OAK_SAPLING, Direction.UP, GROUND);
        Game.tick(2);
        // The WEST face points at the empty spot beside GROUND. The sapling is set only after two
        // ticks, which is too late to count.
        click(Items.OAK_SAPLING, Direction.WEST, GROUND);
        Game.tick(2);
        set(GROUND.relative(Direction.WEST), Blocks.OAK_SAPLING);
        Game.tick(2);
        assertEquals(0, Game.thoughts(ThoughtType.PLANT_TREE));
        // Here the sapling shows up after one tick and is judged at the second, so exactly one
        // thought results.
        click(Items.OAK_SAPLING, Direction.EAST, GROUND);
        Game.tick(1);
        set(GROUND.relative(Direction.EAST), Blocks.OAK_SAPLING);
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.PLANT_TREE));
    }

    @Test
    void hoeCountsOnlyNewlyTilledFarmland() {
        set(GROUND, Blocks.FARMLAND);
        // The block is farmland before the click, so nothing is newly tilled.
        click(Items.IRON_HOE, Direction.UP, GROUND);
        Game.tick(2);
        assertEquals(0, Game.thoughts(ThoughtType.HOE_TILL));
        set(GROUND, Blocks.DIRT);
        // Dirt turns into farmland one tick after the click, which counts as one till.
        click(Items.IRON_HOE, Direction.UP, GROUND);
        Game.tick(1);
        set(GROUND, Blocks.FARMLAND);
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.HOE_TILL));
    }

    private void set(BlockPos pos, Block block) {
        // Sets the default state with block updates.
        player.level().setBlockAndUpdate(pos, block.defaultBlockState());
    }

    /**
     * A single item goes into the main hand. The use event is then fired directly, with a hit on
     * the given face of pos.
     */
    private void click(Item item, Direction face, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 1));
        UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND,
                new BlockHitResult(face, pos));
    }
}
