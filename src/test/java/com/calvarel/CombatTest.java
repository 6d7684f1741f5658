/*
 * Checks the kill thoughts and the mace-smash thought. Targets are hit through
 * AttackEntityCallback and then die through zero health followed by ENTITY_UNLOAD. Each test
 * counts the resulting chat lines by type. A mace goes into the player's hand after every join.
 * The first test expects four thoughts in a row, so the per-window cap is raised at start.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calvarel.preset.PresetManager;
import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.EnderDragonPart;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombatTest {
    @TempDir
    static Path config;
    LocalPlayer player;

    @BeforeAll
    static void start() {
        Game.start(config);
        // Lets all four thoughts of the first test through without the rate limit dropping any.
        PresetManager.getSettings().maxThoughtsPerWindow = 10;
    }

    @BeforeEach
    void join() {
        player = Game.join(Level.OVERWORLD, true);
        // Every smash check relies on this mace being in the main hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.MACE, 1));
        Game.chat().clear();
    }

    private static void hit(Entity target) {
        // Goes through Game.MC.player and Game.MC.level, which are the player and level of the
        // latest join.
        AttackEntityCallback.EVENT.invoker().interact(Game.MC.player, Game.MC.level, InteractionHand.MAIN_HAND, target,
                new EntityHitResult(target));
    }

    private static void unload(Entity entity) {
        ClientEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, Game.MC.level);
    }

    /**
     * Death is two steps, in this order: health drops to 0, then the unload event sees an entity
     * that is already dead.
     */
    private static void dies(LivingEntity entity) {
        entity.setHealth(0);
        unload(entity);
    }

    /**
     * The player is kept in the air, moving down at 0.5 per tick, for the given number of ticks,
     * then hits a new Warden. Ten ticks of falling gives a smash and nine ticks does not.
     */
    private void fallThenHit(int ticks) {
        player.setOnGround(false);
        player.setDeltaMovement(new Vec3(0, -0.5, 0));
        Game.tick(ticks);
        hit(new Warden());
    }

    @Test
    void killsAndMaceSmashBringThoughts() {
        RemotePlayer alex = new RemotePlayer(new GameProfile(UUID.randomUUID(), "Alex"));
        EnderDragon dragon = new EnderDragon();
        Warden warden = new Warden();
        hit(alex);
        // A hit on a dragon part counts as a hit on the dragon, since the dragon's own death then
        // brings KILL_DRAGON.
        hit(new EnderDragonPart(dragon));
        hit(warden);
        dies(alex);
        dies(dragon);
        dies(warden);
        fallThenHit(10);

        assertEquals(1, Game.thoughts(ThoughtType.PLAYER_KILL));
        assertEquals(1, Game.thoughts(ThoughtType.KILL_DRAGON));
        assertEquals(1, Game.thoughts(ThoughtType.KILL_WARDEN));
        assertEquals(1, Game.thoughts(ThoughtType.MACE_SMASH));
    }

    @Test
    void unhitEscapedOrOwnDeathsAndShortFallsBringNothing() {
        // Two 9-tick falls with one tick on the ground between them bring no smash. Landing starts
        // the count over instead of adding up to 18.
        fallThenHit(9);
        player.setOnGround(true);
        Game.tick(1);
        fallThenHit(9);

        // This warden was never hit, so its death is not the player's kill.
        dies(new Warden());
        Warden escaped = new Warden();
        hit(escaped);
        // An unload while the warden is still alive drops the hit, so its later death counts for
        // nothing.
        unload(escaped);
        dies(escaped);
        // The player's own death brings no PLAYER_KILL, even after hitting themselves.
        hit(player);
        dies(player);

        assertEquals(0, Game.thoughts(ThoughtType.MACE_SMASH));
        assertEquals(0, Game.thoughts(ThoughtType.KILL_WARDEN));
        assertEquals(0, Game.thoughts(ThoughtType.PLAYER_KILL));
    }
}
