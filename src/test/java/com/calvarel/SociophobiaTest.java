/*
 * Drives the mod's sociophobia feature through a started client and checks two things: that the
 * trusted-player template persists, and which thoughts appear when players or villagers come near.
 * Game.start runs once for the class, so the tests share one game, one temporary config folder and
 * the managers' state, such as the trusted list and the enabled flags. Entities are placed with
 * near, which sets their position and adds them to the client level. Time moves forward through
 * Game.tick or, to let cooldowns lapse, by raising the level's game time. Thoughts are checked
 * either by count per ThoughtType or by an exact chat line.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvarel.preset.PresetManager;
import com.calvarel.preset.SociophobiaManager;
import com.calvarel.preset.ThoughtCategoryData;
import com.calvarel.preset.ThoughtLineData;
import com.calvarel.ui.CalvarelTrustedPlayersScreen;
import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.player.RemotePlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SociophobiaTest {
    /**
     * Expected chat line for Alex: in the template set in trustAlexAndJoin, the placeholders
     * [Ник], [ник], [Nick] and [nick] each become the name, while [NICK] is kept as written.
     */
    private static final String ALEX_LINE = "\uD83D\uDCAD \"Steve\" (Мысли) » Alex Alex Alex Alex [NICK]";

    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    /**
     * Moving the first default line to the trash through the trusted players screen and then
     * reloading must leave that line in the trash once and nowhere in the default thoughts.
     */
    @Test
    void trashedDefaultTrustedLineStaysTrashedAfterRestart() {
        Game.MC.setScreen(new CalvarelTrustedPlayersScreen(null));
        Game.press("Мысли по умолчанию");
        Game.press("В корзину");
        String trashed = SociophobiaManager.getDefaultTemplate().thoughtTrash.getFirst().text;

        // Reads the saved data again, as a restart would, so the assertions below check what was
        // written to disk.
        SociophobiaManager.load();

        ThoughtCategoryData template = SociophobiaManager.getDefaultTemplate();
        assertEquals(0, template.thoughts.stream().filter(l -> l.text.equals(trashed)).count());
        // Exactly one copy, so reloading must not add the line to the trash a second time.
        assertEquals(1, template.thoughtTrash.stream().filter(l -> l.text.equals(trashed)).count());
    }

    /**
     * Puts the entity at (x, 70, 0.5) in the client level and returns it, so callers can chain
     * setters such as setInvisible.
     */
    private static <T extends Entity> T near(T entity, double x) {
        entity.setPos(x, 70, 0.5);
        Game.MC.level.addEntity(entity);
        return entity;
    }

    /**
     * A random UUID makes each call a separate profile, even for a repeated name.
     */
    private static RemotePlayer player(String name) {
        return new RemotePlayer(new GameProfile(UUID.randomUUID(), name));
    }

    /**
     * Replacing Alex's thoughts with a single template line makes the shown line predictable (see
     * ALEX_LINE); clearing chat after joining keeps earlier lines out of the checks.
     */
    private static void trustAlexAndJoin() {
        PresetManager.setSociophobiaPlayersEnabled(true);
        SociophobiaManager.addTrustedPlayer("Alex");
        // getFirst assumes Alex heads the trusted list, which every test in the class shares.
        SociophobiaManager.getTrustedPlayers().getFirst().category.thoughts =
                new ArrayList<>(List.of(ThoughtLineData.create("[Ник] [ник] [Nick] [nick] [NICK]")));
        Game.join(Level.OVERWORLD, true);
        Game.chat().clear();
    }

    /**
     * Raising game time by 1000 ticks lets any cooldown that is counted in game time and is
     * shorter than that lapse before the next check.
     */
    private static void skipCooldowns() {
        Game.MC.level.setGameTime(Game.MC.level.getGameTime() + 1000);
    }

    @Test
    void strangersTrustedPlayersAndVillagersNearbyAreThoughtOf() {
        PresetManager.setSociophobiaVillagersEnabled(true);
        trustAlexAndJoin();
        RemotePlayer bob = near(player("Bob"), 3.5);
        // 21 ticks, because the last test shows a nearby trusted player's line still missing after
        // 20 ticks and present after 21.
        Game.tick(21);
        assertEquals(1, Game.thoughts(ThoughtType.SOCIOPHOBIA_PLAYER));

        Game.MC.level.removeEntity(bob);
        skipCooldowns();
        RemotePlayer alex = near(player("Alex"), -2.5);
        Game.tick(21);
        assertTrue(Game.chat().contains(ALEX_LINE));

        Game.MC.level.removeEntity(alex);
        // Each villager gets its own cooldown skip and a single tick, so the villager and the
        // wandering trader give one villager thought each, two in all.
        for (Entity npc : List.of(new Villager(), new WanderingTrader())) {
            skipCooldowns();
            near(npc, 3.5);
            Game.tick(1);
            Game.MC.level.removeEntity(npc);
        }
        assertEquals(2, Game.thoughts(ThoughtType.SOCIOPHOBIA_VILLAGER));
    }

    /**
     * Ghost is invisible and Watcher spectates, so 30 ticks with both nearby give no player
     * thought; then Alex and the stranger Bob arrive together.
     */
    @Test
    void trustedWinsAfterSettlingAndHiddenOrSpectatingPlayersAreIgnored() {
        trustAlexAndJoin();
        near(player("Ghost"), 2.5).setInvisible(true);
        near(player("Watcher"), 3.5).setGameMode(GameType.SPECTATOR);
        Game.tick(30);
        assertEquals(0, Game.thoughts(ThoughtType.SOCIOPHOBIA_PLAYER));

        // Ghost and Watcher stay in the level while Alex and Bob arrive.
        near(player("Alex"), -2.5);
        near(player("Bob"), -3.5);
        Game.tick(20);
        assertFalse(Game.chat().contains(ALEX_LINE));
        // The 21st tick is the first to show Alex's line, and Bob, a stranger standing near at the
        // same time, brings no player thought, so the trusted player takes precedence.
        Game.tick(1);
        assertTrue(Game.chat().contains(ALEX_LINE));
        assertEquals(0, Game.thoughts(ThoughtType.SOCIOPHOBIA_PLAYER));
    }
}
