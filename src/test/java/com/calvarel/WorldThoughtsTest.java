/*
 * Checks thoughts that the world itself triggers: weather, darkness, time of day, dimension
 * changes, monsters in sight, lit campfires and depth below zero. Game.start runs once, so every
 * test shares one game and its settings. Chat is cleared before each test so that lines from one
 * test do not reach the next. A test joins a level through Game.join and changes the player's
 * position or the level's weather, time, light, sky, biome or blocks. It then runs Game.tick and
 * compares the count Game.thoughts gives for a ThoughtType. Settings a test changes, such as
 * campfireTimeMode, stay changed for the tests after it.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calvarel.preset.PresetManager;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.storage.LevelData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldThoughtsTest {
    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @BeforeEach
    void clearChat() {
        Game.chat().clear();
    }

    /**
     * With rain and thunder both on, only the thunder thought appears; rain is not counted as
     * well.
     */
    @Test
    void thunderstormOverPlayerOutdoorsShowsThunder() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        player.level().setRaining(true);
        player.level().setThundering(true);
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.THUNDER));
        assertEquals(0, Game.thoughts(ThoughtType.RAIN));
    }

    @Test
    void weatherNeedsHeightAndOpenSkyAndSnowsInColdBiomes() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        Level level = player.level();
        level.setRaining(true);
        // None of the next three ticks may give rain: at y 63, at y 400 with weatherMinY raised to
        // 360, and under a hidden sky at y 70.
        player.setPos(0.5, 63, 0.5);
        Game.tick(1);
        player.setPos(0.5, 400, 0.5);
        PresetManager.getSettings().weatherMinY = 360;
        Game.tick(1);
        // Put back because settings persist into the later tests of this class.
        PresetManager.getSettings().weatherMinY = 64;
        player.setPos(0.5, 70, 0.5);
        level.setSkyVisible(false);
        Game.tick(1);
        assertEquals(0, Game.thoughts(ThoughtType.RAIN));
        level.setSkyVisible(true);
        // The snowy plains biome turns the same rain into a snow thought instead of a rain
        // thought.
        level.setBiome(new Holder<>(Biomes.SNOWY_PLAINS, new Biome(0.0f, true), Set.of()));
        Game.tick(1);
        assertEquals(0, Game.thoughts(ThoughtType.RAIN));
        assertEquals(1, Game.thoughts(ThoughtType.SNOW));
    }

    /**
     * Darkness at brightness 0 counts neither on the first tick nor at day time 23000, but does at
     * 18000; in the Nether it counts only once the sky is hidden.
     */
    @Test
    void darknessCountsOnlyIndoorsOrAtOverworldNight() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        player.level().setBrightness(0);
        Game.tick(1);
        player.level().setDayTime(23000);
        Game.tick(1);
        assertEquals(0, Game.thoughts(ThoughtType.LOW_LIGHT));
        player.level().setDayTime(18000);
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.LOW_LIGHT));

        player = Game.join(Level.NETHER, true);
        player.level().setDayTime(18000);
        player.level().setBrightness(0);
        // Night time alone does not count here: with the sky still visible the total stays at 1.
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.LOW_LIGHT));
        // Hiding the sky makes the spot count as indoors, where darkness counts even in the
        // Nether, so the total goes to 2.
        player.level().setSkyVisible(false);
        Game.tick(1);
        assertEquals(2, Game.thoughts(ThoughtType.LOW_LIGHT));
    }

    /**
     * The respawn point is at x 20. At day time 12900 sunset shows at y 70 but not at y 63. At
     * night, standing about 19.5 blocks from the respawn point gives no night-away thought, while
     * at x -15, about 35 blocks away, there is one.
     */
    @Test
    void timeThoughtsNeedTheSkyAndNightAwayNeedsDistance() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        player.level().setRespawnData(new LevelData.RespawnData(Level.OVERWORLD, new BlockPos(20, 70, 0)));
        player.level().setDayTime(12900);
        player.setPos(0.5, 63, 0.5);
        Game.tick(1);
        assertEquals(0, Game.thoughts(ThoughtType.SUNSET));
        player.setPos(0.5, 70, 0.5);
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.SUNSET));
        player.level().setDayTime(18000);
        Game.tick(1);
        assertEquals(0, Game.thoughts(ThoughtType.NIGHT_AWAY));
        player.setPos(-15, 70, 0.5);
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.NIGHT_AWAY));
    }

    @Test
    void netherAndEndShowOnlyOnEntering() {
        Game.join(Level.END, true);
        LocalPlayer player = Game.join(Level.NETHER, true);
        player.level().setGameTime(10_000);
        // Staying in the Nether through this tick, at game time 10 000, must not add a second
        // Nether thought, since only entering counts.
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.NETHER));
        // Entering each dimension again adds one more of each, with no tick between the joins.
        Game.join(Level.END, true);
        Game.join(Level.NETHER, true);
        assertEquals(2, Game.thoughts(ThoughtType.END));
        assertEquals(2, Game.thoughts(ThoughtType.NETHER));
    }

    /**
     * A stone block at (3, 71, 0), toward the zombie at x 6.5, keeps the monster thought away;
     * replacing it with air lets the thought appear on the next tick.
     */
    @Test
    void monsterShowsOnlyInLineOfSight() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        Monster zombie = new Monster();
        zombie.setPos(6.5, 70, 0.5);
        player.level().addEntity(zombie);
        player.level().setBlockAndUpdate(new BlockPos(3, 71, 0), Blocks.STONE.defaultBlockState());
        Game.tick(1);
        assertEquals(0, Game.thoughts(ThoughtType.MONSTER_NEARBY));
        player.level().setBlockAndUpdate(new BlockPos(3, 71, 0), Blocks.AIR.defaultBlockState());
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.MONSTER_NEARBY));
    }

    /**
     * A lit campfire at (2, 70, 0) gives nothing under the mode it starts with and one thought in
     * mode 2. In mode 3 it adds nothing more until the day time is 18000. Each step runs 41 ticks.
     */
    @Test
    void campfireFollowsTimeMode() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        player.level().setBlockAndUpdate(new BlockPos(2, 70, 0),
                Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, true));
        Game.tick(41);
        assertEquals(0, Game.thoughts(ThoughtType.CAMPFIRE));
        PresetManager.getSettings().campfireTimeMode = 2;
        Game.tick(41);
        assertEquals(1, Game.thoughts(ThoughtType.CAMPFIRE));
        // Left at 3 when the test ends, so later tests in the class run with this mode.
        PresetManager.getSettings().campfireTimeMode = 3;
        player.level().setGameTime(10_000);
        Game.tick(41);
        assertEquals(1, Game.thoughts(ThoughtType.CAMPFIRE));
        player.level().setDayTime(18000);
        Game.tick(41);
        assertEquals(2, Game.thoughts(ThoughtType.CAMPFIRE));
    }

    /**
     * One thought for going below y 0. Rising to y 0, which is not below zero, ends that descent,
     * so dropping to y -1 again counts a second time.
     */
    @Test
    void depthsShowOncePerDescentBelowZero() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        player.setPos(0.5, -1, 0.5);
        Game.tick(1);
        // Staying at y -1 for another tick, now at game time 10 000, still leaves one thought.
        player.level().setGameTime(10_000);
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.DEPTHS));
        player.setPos(0.5, 0, 0.5);
        Game.tick(1);
        player.setPos(0.5, -1, 0.5);
        Game.tick(1);
        assertEquals(2, Game.thoughts(ThoughtType.DEPTHS));
    }
}
