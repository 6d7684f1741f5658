/*
 * Checks the tick-driven thoughts about the player: hunger, waking, standing still, falling,
 * elytra flight and the front camera view. Before each test a fresh overworld player joins and the
 * recorded chat is cleared, so each Game.thoughts count covers only that test. Ticks are advanced
 * in exact numbers to check each threshold one tick before it fires and on the tick it fires.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.client.CameraType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerStateTest {
    @TempDir
    static Path config;

    private LocalPlayer player;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @BeforeEach
    void join() {
        player = Game.join(Level.OVERWORLD, true);
        Game.chat().clear();
    }

    @Test
    void hungerShowsAfterFourTicksAtHalfBar() {
        // Four ticks at 11 give nothing. Once the level drops to 10, three ticks still give
        // nothing and the fourth tick at 10 brings the thought.
        player.getFoodData().setFoodLevel(11);
        Game.tick(4);
        player.getFoodData().setFoodLevel(10);
        Game.tick(3);
        assertEquals(0, Game.thoughts(ThoughtType.HUNGER));
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.HUNGER));
    }

    @Test
    void wakeUpOnlyAfterSleepingIntoTheNextDay() {
        // A sleep that ends on the same day gives no thought; one where the day time reaches 24000
        // before waking does.
        player.startSleeping(BlockPos.ZERO);
        Game.tick(1);
        player.stopSleeping();
        Game.tick(1);
        assertEquals(0, Game.thoughts(ThoughtType.WAKE_UP));
        player.startSleeping(BlockPos.ZERO);
        Game.tick(1);
        player.level().setDayTime(24000);
        player.stopSleeping();
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.WAKE_UP));
    }

    @Test
    void afkThresholdsCountFromLastMove() {
        // Moving sets the starting point, counted at 20 ticks a second. After 3601 still ticks the
        // 3-minute thought comes, then the 5-minute one at 6001 in all and the 10-minute one at
        // 12001, each one tick past its mark.
        player.setPos(1.5, 70, 0.5);
        Game.tick(3600);
        assertEquals(0, Game.thoughts(ThoughtType.AFK_3MIN));
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.AFK_3MIN));
        Game.tick(2399);
        assertEquals(0, Game.thoughts(ThoughtType.AFK_5MIN));
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.AFK_5MIN));
        Game.tick(5999);
        assertEquals(0, Game.thoughts(ThoughtType.AFK_10MIN));
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.AFK_10MIN));
    }

    @Test
    void fallingNeeds30FreeTicksNotACobweb() {
        player.setOnGround(false);
        player.setDeltaMovement(new Vec3(0, -0.5, 0));
        // With a cobweb in the way, even 40 ticks of falling give nothing. Once it is removed the
        // count starts over, and the thought comes on the 30th free tick.
        player.level().setBlockAndUpdate(new BlockPos(0, 71, 0), Blocks.COBWEB.defaultBlockState());
        Game.tick(40);
        assertEquals(0, Game.thoughts(ThoughtType.FALLING));
        player.level().setBlockAndUpdate(new BlockPos(0, 71, 0), Blocks.AIR.defaultBlockState());
        Game.tick(29);
        assertEquals(0, Game.thoughts(ThoughtType.FALLING));
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.FALLING));
    }

    @Test
    void elytraSpeaksAfterSetSecondsThenEachLineOnce() {
        player.setPos(1.5, 70, 0.5);
        player.startFallFlying();
        // 400 ticks, which is 20 seconds, bring the first line. The next 2400 ticks bring five
        // more, and all six differ.
        Game.tick(399);
        assertEquals(0, Game.thoughts(ThoughtType.ELYTRA_FLIGHT));
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.ELYTRA_FLIGHT));
        Game.tick(2400);
        assertEquals(6, Game.thoughts(ThoughtType.ELYTRA_FLIGHT));
        assertEquals(6, Game.chat().stream().distinct().count());
    }

    @Test
    void selfViewSpeaksAfterSetSecondsInFrontCamera() {
        // Time in the back view does not count; the thought comes on the 100th tick in the front
        // view and is still counted once after switching to first person.
        Game.MC.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        Game.tick(100);
        Game.MC.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
        Game.tick(99);
        assertEquals(0, Game.thoughts(ThoughtType.SELF_VIEW));
        Game.tick(1);
        Game.MC.options.setCameraType(CameraType.FIRST_PERSON);
        assertEquals(1, Game.thoughts(ThoughtType.SELF_VIEW));
    }
}
