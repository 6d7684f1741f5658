/*
 * Checks thoughts for advancements, level changes, eggs and flowers. Advancement nodes are built
 * by hand and pushed as completed into the connection's advancement list. Each test joins a fresh
 * player and clears the chat, and the per-window limit is raised to 10 so several thoughts fit in
 * one test. The tests cover the warm-up after joining, during which no advancement counts, the
 * kinds of advancement that never count, and how leaving a world starts things over.
 */
package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calvarel.preset.PresetManager;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.criterion.RecipeUnlockedTrigger;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgressTest {
    /**
     * A trigger with no behaviour, used for any advancement that is not a recipe unlock.
     */
    private static final CriterionTrigger ANY = new CriterionTrigger() { };

    @TempDir
    static Path config;
    LocalPlayer player;

    @BeforeAll
    static void start() {
        Game.start(config);
        PresetManager.getSettings().maxThoughtsPerWindow = 10;
    }

    @BeforeEach
    void join() {
        player = Game.join(Level.OVERWORLD, true);
        Game.chat().clear();
    }

    /**
     * Builds a displayed advancement with a single criterion "c" on the given trigger, the given
     * reward recipes and an optional parent.
     */
    private static AdvancementNode node(String path, List<Identifier> recipes, CriterionTrigger trigger, AdvancementNode parent) {
        return new AdvancementNode(new AdvancementHolder(Identifier.withDefaultNamespace(path), new Advancement(
                Optional.of(new DisplayInfo(true)), new AdvancementRewards(recipes), Map.of("c", new Criterion(trigger)))), parent);
    }

    private static void done(String path) {
        done(node(path, List.of(), ANY, null));
    }

    private static void done(AdvancementNode node) {
        // Marks the node as completed in the client's advancement list.
        Game.MC.getConnection().getAdvancements().update(node, new AdvancementProgress(true));
    }

    private void eggs(int count) {
        player.getInventory().setItem(0, new ItemStack(Items.EGG, count));
        Game.tick(1);
    }

    @Test
    void advancementLevelsEggsAndFlowersBringThoughts() {
        Game.tick(40);
        done("story/mine_stone");
        // Level 3 and then 0, each seen on its own tick, give one level-up and one level-down.
        player.experienceLevel = 3;
        Game.tick(1);
        player.experienceLevel = 0;
        Game.tick(1);
        player.getInventory().setItem(1, new ItemStack(Items.POPPY, 1));
        // The poppy placed above is picked up by the same single tick that eggs(1) runs.
        eggs(1);

        for (ThoughtType type : List.of(ThoughtType.ACHIEVEMENT, ThoughtType.LEVEL_UP, ThoughtType.LEVEL_DOWN,
                ThoughtType.EGG, ThoughtType.FLOWER)) {
            assertEquals(1, Game.thoughts(type), type.name());
        }
    }

    @Test
    void onlyRealAdvancementsAfterTheWarmUpCount() {
        Game.MC.getConnection().getAdvancements().clear();
        // An advancement at tick 59 is still in the warm-up and is ignored. After one more tick, a
        // child of a recipes/ root, one that rewards a recipe and one unlocked by a recipe trigger
        // are still ignored; only the plain one counts.
        Game.tick(59);
        done("story/early");
        Game.tick(1);
        done(node("story/child", List.of(), ANY, node("recipes/root", List.of(), ANY, null)));
        done(node("story/bread", List.of(Identifier.withDefaultNamespace("bread")), ANY, null));
        done(node("story/unlock", List.of(), new RecipeUnlockedTrigger(), null));
        assertEquals(0, Game.thoughts(ThoughtType.ACHIEVEMENT));
        done("story/late");
        assertEquals(1, Game.thoughts(ThoughtType.ACHIEVEMENT));
    }

    @Test
    void leavingAWorldRestartsTheWarmUpAndTheBaselines() {
        // Level 30 in the old world must not be compared with the new player's level, so rejoining
        // brings no level thought.
        player.experienceLevel = 30;
        Game.tick(60);
        Game.MC.leaveWorld();
        Game.tick(3);
        Game.chat().clear();
        Game.join(Level.OVERWORLD, true);
        // Nine ticks after rejoining are still in the restarted warm-up, so chat stays empty; 30
        // ticks later an advancement counts.
        Game.tick(9);
        done("story/early");
        assertEquals(0, Game.chat().size(), Game.chat().toString());
        Game.tick(30);
        done("story/late");
        assertEquals(1, Game.thoughts(ThoughtType.ACHIEVEMENT));
    }

    @Test
    void onlyMoreEggsCount() {
        // Five eggs bring the first thought. Dropping to 3 gives nothing, while rising to 4 brings
        // a second thought even though 4 is below the earlier 5.
        eggs(5);
        Game.MC.level.setGameTime(Game.MC.level.getGameTime() + 500);
        eggs(3);
        assertEquals(1, Game.thoughts(ThoughtType.EGG));
        eggs(4);
        assertEquals(2, Game.thoughts(ThoughtType.EGG));
    }
}
