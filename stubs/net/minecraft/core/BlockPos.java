// Stand-in for Minecraft's block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int getX, int getY, int getZ) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(getX + dx, getY + dy, getZ + dz);
    }

    public BlockPos relative(Direction direction) {
        return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public BlockPos above() {
        return offset(0, 1, 0);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    /** Every position in the box between the two corners, both included. */
    public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
        // Builds a list of fresh positions. Minecraft iterates lazily and reuses one mutable
        // position, so callers there must copy each with immutable().
        List<BlockPos> positions = new ArrayList<>();
        for (int x = Math.min(from.getX, to.getX); x <= Math.max(from.getX, to.getX); x++) {
            for (int y = Math.min(from.getY, to.getY); y <= Math.max(from.getY, to.getY); y++) {
                for (int z = Math.min(from.getZ, to.getZ); z <= Math.max(from.getZ, to.getZ); z++) {
                    positions.add(new BlockPos(x, y, z));
                }
            }
        }
        return positions;
    }
}
