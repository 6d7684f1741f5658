/*
 * Reacts to the local player's progress on each client tick and through an advancement listener.
 * It triggers ACHIEVEMENT for newly completed real achievements, EGG and FLOWER when those item
 * counts rise, and LEVEL_UP or LEVEL_DOWN when the experience level changes. Achievement thoughts
 * stay off for the first 60 ticks after a player appears, so completions reported in that window
 * are only recorded. The listener takes effect only once registerAdvancementListener runs with a
 * connection present.
 */
package com.calvarel.handler;

import com.calvarel.ThoughtManager;
import com.calvarel.ThoughtType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class PlayerThoughtHandler {

    /**
     * Nodes already known as done. add on this set stops a second ACHIEVEMENT for the same node.
     */
    private final Set<AdvancementNode> completedAdvancements = new HashSet<>();
    /**
     * Last done flag seen per node, used to spot a change from not done to done.
     */
    private final Map<AdvancementNode, Boolean> advancementDoneState = new HashMap<>();
    private int joinTicks;
    /**
     * Turns true after 60 ticks with a player present, and false again when the player is gone or
     * advancements are cleared.
     */
    private boolean achievementsEnabled;
    private int lastEggCount = -1;

    private final ClientAdvancements.Listener advancementListener = createAdvancementListener();

    public void onClientTick(Minecraft mc) {
        LocalPlayer player = mc.player;
        // Having no player restarts the warm-up, so every join waits the full 60 ticks again, and
        // drops the baselines, so the first reading in the next world only records them.
        if (player == null) {
            joinTicks = 0;
            achievementsEnabled = false;
            lastLevel = lastEggCount = lastFlowerCount = -1;
            return;
        }

        if (!achievementsEnabled) {
            joinTicks++;
            if (joinTicks >= 60) {
                achievementsEnabled = true;
            }
        }

        checkExperience(player);
        trackInventory(player);
    }

    public void onAdvancementDone(AdvancementNode node, AdvancementProgress progress) {
        // A node never seen counts as not done, so its first done report is treated as a change.
        boolean wasDone = advancementDoneState.getOrDefault(node, false);
        boolean nowDone = progress.isDone();
        advancementDoneState.put(node, nowDone);

        // During the warm-up, done nodes fall to the else branch and are only recorded, so they
        // never fire later.
        if (nowDone && !wasDone && achievementsEnabled) {
            if (!AdvancementThoughtHelper.isRealAchievement(node)) {
                return;
            }

            // add returns false for a node already present, so each node fires at most once.
            if (completedAdvancements.add(node)) {
                ThoughtManager.trigger(ThoughtType.ACHIEVEMENT);
            }
        } else if (nowDone) {
            completedAdvancements.add(node);
        }
    }

    public void registerAdvancementListener(Minecraft mc) {
        // Without a connection nothing is installed, and the call has to be repeated once one
        // exists.
        if (mc.getConnection() == null) {
            return;
        }
        mc.getConnection().getAdvancements().setListener(advancementListener);
    }

    private ClientAdvancements.Listener createAdvancementListener() {
        return new ClientAdvancements.Listener() {
            @Override
            public void onUpdateAdvancementProgress(AdvancementNode node, AdvancementProgress progress) {
                onAdvancementDone(node, progress);
            }

            @Override
            public void onSelectedTabChanged(AdvancementHolder advancementHolder) {
            }

            @Override
            public void onAddAdvancementRoot(AdvancementNode node) {
            }

            @Override
            public void onRemoveAdvancementRoot(AdvancementNode node) {
            }

            @Override
            public void onAddAdvancementTask(AdvancementNode node) {
            }

            @Override
            public void onRemoveAdvancementTask(AdvancementNode node) {
            }

            @Override
            public void onAdvancementsCleared() {
                // Wipes all remembered states and restarts the warm-up, so advancements reported
                // after a clear are again recorded silently for 60 ticks.
                completedAdvancements.clear();
                advancementDoneState.clear();
                achievementsEnabled = false;
                joinTicks = 0;
            }
        };
    }

    /**
     * These baselines are also reset to -1 in onClientTick when there is no player.
     */
    private int lastLevel = -1;
    private int lastFlowerCount = -1;

    public void trackInventory(LocalPlayer player) {
        Inventory inventory = player.getInventory();

        int eggCount = inventory.countItem(Items.EGG);
        // Only increases fire, and decreases just lower the baseline. Going from 3 eggs to 5 fires
        // once and stores 5. Dropping to 2 stores 2, so picking one up again fires.
        if (lastEggCount == -1) {
            lastEggCount = eggCount;
        } else if (eggCount > lastEggCount) {
            ThoughtManager.trigger(ThoughtType.EGG);
            lastEggCount = eggCount;
        } else if (eggCount < lastEggCount) {
            lastEggCount = eggCount;
        }

        // Same rule as the eggs, applied to the total of all flower-tagged items.
        int flowerCount = countFlowers(inventory);
        if (lastFlowerCount == -1) {
            lastFlowerCount = flowerCount;
        } else if (flowerCount > lastFlowerCount) {
            ThoughtManager.trigger(ThoughtType.FLOWER);
            lastFlowerCount = flowerCount;
        } else if (flowerCount < lastFlowerCount) {
            lastFlowerCount = flowerCount;
        }
    }

    private static int countFlowers(Inventory inventory) {
        int count = 0;
        // Sums stack sizes over every slot, so stacks of 4 and 3 flowers give 7.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && stack.is(ItemTags.FLOWERS)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    private void checkExperience(LocalPlayer player) {
        int currentLevel = player.experienceLevel;
        if (lastLevel == -1) {
            lastLevel = currentLevel;
            return;
        }
        // Compares only with the previous tick, so gaining 3 levels at once still fires a single
        // LEVEL_UP.
        if (currentLevel > lastLevel) {
            ThoughtManager.trigger(ThoughtType.LEVEL_UP);
        } else if (currentLevel < lastLevel) {
            ThoughtManager.trigger(ThoughtType.LEVEL_DOWN);
        }
        lastLevel = currentLevel;
    }
}
