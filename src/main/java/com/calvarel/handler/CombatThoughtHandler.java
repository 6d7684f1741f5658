/*
 * Ties the player's attacks to later entity removals to trigger kill thoughts, and counts falling
 * ticks for mace smashes. onAttack stamps the target's UUID with the time. onEntityRemoved
 * consumes that stamp and fires a thought if the stamp is at most 15 seconds old and the entity is
 * dead. onTick must run every tick for the fall count to hold.
 */
package com.calvarel.handler;

import com.calvarel.ThoughtManager;
import com.calvarel.ThoughtType;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.EnderDragonPart;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.MaceItem;

public final class CombatThoughtHandler {

    /**
     * Maps entity UUID to attack time in milliseconds. Entries leave when consumed, when cleanup
     * finds them older than 15 seconds, or on local death.
     */
    private final Map<UUID, Long> attackedEntities = new ConcurrentHashMap<>();
    private static final long ATTACK_MEMORY_MS = 15000;

    private static final int MIN_DESCENDING_TICKS = 10;

    private int descendingTicks;

    public void onTick(Player player) {
        if (player == null) {
            return;
        }
        // Falling means airborne with downward speed above 0.1 blocks per tick. Any other tick
        // resets the count to zero, so it measures an unbroken fall.
        boolean falling = !player.onGround() && player.getDeltaMovement().y < -0.1;
        descendingTicks = falling ? descendingTicks + 1 : 0;
    }

    public void onAttack(Player player, Entity target) {
        Entity actual = target;
        // A hit on a dragon part is recorded under the dragon itself, so the dragon's removal
        // matches it later.
        if (target instanceof EnderDragonPart part) {
            actual = part.parentMob;
        }
        if (actual != null && actual.isAlive()) {
            attackedEntities.put(actual.getUUID(), System.currentTimeMillis());
        }
        checkMaceSmash(player);
    }

    private void checkMaceSmash(Player player) {
        if (player == null || !(player.getMainHandItem().getItem() instanceof MaceItem)) {
            return;
        }
        // At least 10 consecutive falling ticks are needed. A 12-tick fall qualifies, and a 9-tick
        // fall does not.
        if (descendingTicks >= MIN_DESCENDING_TICKS) {
            ThoughtManager.trigger(ThoughtType.MACE_SMASH);
        }
    }

    public void onEntityRemoved(Entity entity) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }

        // remove consumes the stamp, so each recorded attack can match one removal at most.
        if (!wasRecentlyAttacked(entity.getUUID())) {
            return;
        }

        if (entity instanceof LivingEntity living) {
            if (!isActuallyDead(living)) {
                return;
            }
            // Only other players count. The local player is excluded.
            if (entity instanceof Player && !(entity instanceof LocalPlayer)) {
                ThoughtManager.trigger(ThoughtType.PLAYER_KILL);
            } else if (entity instanceof EnderDragon) {
                ThoughtManager.trigger(ThoughtType.KILL_DRAGON);
            } else if (entity instanceof Warden) {
                ThoughtManager.trigger(ThoughtType.KILL_WARDEN);
            }
        }
    }

    private static boolean isActuallyDead(LivingEntity entity) {
        return entity.isDeadOrDying() || entity.getHealth() <= 0.0f;
    }

    private boolean wasRecentlyAttacked(UUID uuid) {
        Long time = attackedEntities.remove(uuid);
        return time != null && (System.currentTimeMillis() - time) <= ATTACK_MEMORY_MS;
    }

    public void cleanup() {
        long now = System.currentTimeMillis();
        attackedEntities.entrySet().removeIf(e -> now - e.getValue() > ATTACK_MEMORY_MS);
    }

    public void onLocalDeath() {
        attackedEntities.clear();
    }
}
