/*
 * Detects sapling planting and hoe tilling by remembering a target position at use time and
 * checking that block two ticks later in tick. onUseBlock records a position only when the target
 * is not already a sapling or farmland. tick then triggers PLANT_TREE or HOE_TILL if the block has
 * become one. There is one pending slot per action, so a newer use overwrites an older one that is
 * still waiting.
 */
package com.calvarel.handler;

import com.calvarel.ThoughtManager;
import com.calvarel.ThoughtType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockThoughtHandler {

    /**
     * A planting waiting to be confirmed. A null position or zero delay means nothing is pending.
     */
    private BlockPos pendingPos;
    private int pendingDelay;
    /**
     * The same countdown pair for a tilling.
     */
    private BlockPos hoePendingPos;
    private int hoePendingDelay;

    public void onUseBlock(Level level, BlockHitResult hit, ItemStack held) {
        if (held.getItem() instanceof BlockItem blockItem
                && isSaplingBlock(blockItem.getBlock())) {
            Direction face = hit.getDirection();
            // The sapling goes on the block next to the clicked face. For example, clicking the
            // top of dirt at y=64 checks y=65. A replaceable clicked block, such as short grass,
            // is taken by the sapling itself.
            BlockPos pos = hit.getBlockPos();
            pos = level.getBlockState(pos).canBeReplaced() ? pos : pos.relative(face);
            BlockState existing = level.getBlockState(pos);

            // A sapling already in place would make the later check pass without any planting, so
            // none is recorded.
            if (!isSaplingBlock(existing.getBlock())) {
                pendingPos = pos;
                // tick decrements this on each call and checks the block on the second call after
                // the use.
                pendingDelay = 2;
            }
            return;
        }

        if (held.is(ItemTags.HOES)) {
            // Tilling changes the clicked block itself, so no face offset is applied, unlike for
            // saplings.
            BlockPos below = hit.getBlockPos();
            if (!level.getBlockState(below).is(Blocks.FARMLAND)) {
                hoePendingPos = below;
                hoePendingDelay = 2;
            }
        }
    }

    public void tick(Level level) {
        if (pendingDelay > 0 && pendingPos != null) {
            pendingDelay--;
            if (pendingDelay == 0) {
                BlockPos pos = pendingPos;
                // The position is cleared before the check, so each use is judged exactly once.
                pendingPos = null;
                if (isSaplingBlock(level.getBlockState(pos).getBlock())) {
                    ThoughtManager.trigger(ThoughtType.PLANT_TREE);
                }
            }
        }

        if (hoePendingDelay > 0 && hoePendingPos != null) {
            hoePendingDelay--;
            if (hoePendingDelay == 0) {
                BlockPos pos = hoePendingPos;
                hoePendingPos = null;
                BlockState state = level.getBlockState(pos);
                if (state.is(Blocks.FARMLAND)) {
                    ThoughtManager.trigger(ThoughtType.HOE_TILL);
                }
            }
        }
    }

    /**
     * Compares block identity against a fixed set that includes the mangrove propagule. No other
     * block counts.
     */
    private static boolean isSaplingBlock(Block block) {
        return block == Blocks.OAK_SAPLING
                || block == Blocks.SPRUCE_SAPLING
                || block == Blocks.BIRCH_SAPLING
                || block == Blocks.JUNGLE_SAPLING
                || block == Blocks.ACACIA_SAPLING
                || block == Blocks.DARK_OAK_SAPLING
                || block == Blocks.CHERRY_SAPLING
                || block == Blocks.MANGROVE_PROPAGULE
                || block == Blocks.PALE_OAK_SAPLING;
    }
}
