/*
 * Checks the rules that decide whether a triggered thought reaches chat. These are per-category
 * cooldown offsets, the rate-limit window, the join grace, creative and spectator modes, pausing,
 * the multiplayer preset, removed categories and the label language. Each test joins its own
 * level, while chat is cleared before each one. The settings and the active preset are shared
 * across the class, so a test that changes them sets them back before it ends.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvarel.preset.CalvarelPreset;
import com.calvarel.preset.ModeBlockSettings;
import com.calvarel.preset.PresetManager;
import com.calvarel.preset.ThoughtCategoryData;
import com.calvarel.preset.ThoughtLineData;
import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeliveryTest {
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

    @Test
    void cooldownTakesTheLargestOffsetOfTheEnabledCategories() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        CalvarelPreset preset = PresetManager.getActivePreset(Game.MC);
        // A custom category bound to the same RAIN id as builtin_1. It is disabled at first, so
        // only builtin_1's offset applies.
        ThoughtCategoryData slower = ThoughtCategoryData.createCustom("slower rain", ThoughtType.RAIN.getId());
        slower.enabled = false;
        slower.cooldownOffset = 10;
        preset.categories.put(slower.id, slower);
        // Faster (-10) on Rain: 90 s x 0.1 = 9 s, 180 ticks; the disabled +10 category does not count.
        preset.categories.get("builtin_1").cooldownOffset = -10;
        player.level().setRaining(true);
        // The first rain thought comes on the first tick.
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.RAIN));
        // After 179 more ticks, 180 ticks have not yet passed since that thought, so there is
        // still one.
        Game.tick(179);
        assertEquals(1, Game.thoughts(ThoughtType.RAIN));
        // On the 180th tick the cooldown has run out and a second thought appears.
        Game.tick(1);
        assertEquals(2, Game.thoughts(ThoughtType.RAIN));

        // Enabled, +10 (x10, 900 s) wins over -10.
        slower.enabled = true;
        // With the slower category on, 181 ticks is far short of 900 seconds, which is 18000
        // ticks, so no third thought comes.
        Game.tick(181);
        assertEquals(2, Game.thoughts(ThoughtType.RAIN));
        // Removed so that later tests on the shared preset see only the built-in Rain category.
        preset.categories.remove(slower.id);
    }

    @Test
    void rateLimitWindowFreesASlotOnlyAfter140Ticks() {
        Game.join(Level.OVERWORLD, true);
        ClientLevel level = Game.MC.level;
        // Three uses at 1000, 1010 and 1020 fill the window under the default cap, as the refusal
        // at 1140 shows.
        for (int t = 1000; t <= 1020; t += 10) {
            level.setGameTime(t);
            assertTrue(ThoughtManager.tryConsumeRateLimit(level));
        }
        // At 1140, exactly 140 ticks after the first use, its slot is still taken.
        level.setGameTime(1140);
        assertFalse(ThoughtManager.tryConsumeRateLimit(level));
        // At 1141 the slot from 1000 is free again.
        level.setGameTime(1141);
        assertTrue(ThoughtManager.tryConsumeRateLimit(level));
    }

    @Test
    void joinGraceShowsNetherFirstAndDropsExplicitText() {
        // The join is done by hand instead of through Game.join, which would tick past the grace.
        // The Nether level is skyless and dark, and the player's health is set to 5.
        ClientLevel nether = new ClientLevel(Level.NETHER);
        nether.setSkyVisible(false);
        nether.setBrightness(0);
        LocalPlayer player = new LocalPlayer(nether, new GameProfile(UUID.randomUUID(), "Steve"));
        player.setPos(0.5, 70, 0.5);
        player.setHealth(5);
        Game.MC.joinWorld(player, nether, true);
        Game.tick(5);
        // This explicit text arrives five ticks into the grace and is dropped.
        ThoughtManager.triggerWithExplicitText(ThoughtType.CHEST, "stray");
        Game.tick(15);
        // After 20 ticks in total, the one line in chat is the Nether thought.
        assertEquals(1, Game.chat().size());
        assertEquals(1, Game.thoughts(ThoughtType.NETHER));
    }

    @Test
    void creativeAndSpectatorFollowTheModeSwitch() {
        LocalPlayer player = Game.join(Level.OVERWORLD, true);
        player.level().setRaining(true);
        PresetManager.getSettings().singleplayer.enableInCreative = false;
        // With creative turned off, neither creative nor spectator mode brings the rain thought.
        player.setGameMode(GameType.CREATIVE);
        Game.tick(1);
        player.setGameMode(GameType.SPECTATOR);
        Game.tick(1);
        assertEquals(0, Game.thoughts(ThoughtType.RAIN));
        // Turning creative back on lets the thought through while the player is still in spectator
        // mode.
        PresetManager.getSettings().singleplayer.enableInCreative = true;
        Game.tick(1);
        assertEquals(1, Game.thoughts(ThoughtType.RAIN));
    }

    @Test
    void pauseBlocksSingleplayerWhileServerRunsItsOwnModeAndPreset() {
        Game.join(Level.OVERWORLD, true).level().setRaining(true);
        // While singleplayer is paused, three ticks bring no rain thought.
        Game.MC.setPaused(true);
        Game.tick(3);
        Game.MC.setPaused(false);
        assertEquals(0, Game.thoughts(ThoughtType.RAIN));

        // On a multiplayer join with multiplayer mode off, rain brings nothing.
        Game.join(Level.OVERWORLD, false).level().setRaining(true);
        Game.tick(1);
        assertTrue(Game.chat().isEmpty());
        ModeBlockSettings multiplayer = PresetManager.getSettings().multiplayer;
        CalvarelPreset server = PresetManager.createPreset("Server");
        // Every rain line of the new preset is changed, so a shown line proves which preset was
        // used.
        server.categories.get("builtin_1").thoughts.forEach(line -> line.text = "server rain");
        multiplayer.enabled = true;
        multiplayer.presetId = server.id;
        // Pausing does not block multiplayer, and the thought comes from the server preset.
        // Turning the mode back off afterwards keeps later tests in singleplayer.
        Game.MC.setPaused(true);
        Game.tick(1);
        Game.MC.setPaused(false);
        multiplayer.enabled = false;
        assertEquals(List.of("\uD83D\uDCAD \"Steve\" (Мысли) » server rain"), Game.chat());
    }

    @Test
    void removedCategoryIsNeverShown() {
        Game.join(Level.OVERWORLD, true);
        // DIAMOND is a removed trigger, so even a category with a line, reached through three
        // different entry points, shows nothing.
        ThoughtCategoryData diamond = ThoughtCategoryData.createCustom("Diamond", ThoughtType.DIAMOND.getId());
        diamond.thoughts.add(ThoughtLineData.create("shiny"));
        PresetManager.getActivePreset(Game.MC).categories.put(diamond.id, diamond);
        ThoughtManager.trigger(ThoughtType.DIAMOND);
        ThoughtManager.triggerWithExplicitText(ThoughtType.DIAMOND, "shiny");
        ThoughtManager.showSpecificThought(ThoughtType.DIAMOND, "shiny");
        PresetManager.getActivePreset(Game.MC).categories.remove(diamond.id);
        assertTrue(Game.chat().isEmpty());
    }

    @Test
    void labelFollowsUiLanguage() {
        Game.join(Level.OVERWORLD, true).level().setRaining(true);
        // The language is switched only for one tick and is back to "ru" before the check, so the
        // label is fixed when the line is built. Game.thoughts matches only lines with the "ru"
        // label.
        PresetManager.getSettings().uiLanguage = "en";
        Game.tick(1);
        PresetManager.getSettings().uiLanguage = "ru";
        assertTrue(Game.chat().getFirst().startsWith("\uD83D\uDCAD \"Steve\" (Thoughts) » "), Game.chat().toString());
    }
}
