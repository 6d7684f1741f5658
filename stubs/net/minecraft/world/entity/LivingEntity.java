// Stand-in for Minecraft's living entity: health, held items, sight, climbing, gliding, sleeping.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private float health = 20.0f;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private boolean onClimbable;
    private boolean fallFlying;
    private int fallFlyingTicks;
    private boolean sleeping;

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    @Override
    public boolean isAlive() {
        return health > 0.0f;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0f;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    /** True when no non-air block lies on the line between the two entities' eyes. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) {
            return false;
        }
        // Eyes sit 1.5 above the feet for every entity; the game uses each entity's own eye
        // height.
        Vec3 from = new Vec3(position().x, getY() + 1.5, position().z);
        Vec3 to = new Vec3(other.position().x, other.getY() + 1.5, other.position().z);
        int steps = (int) Math.ceil(from.distanceTo(to) * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t, from.z + (to.z - from.z) * t);
            // Any non-air block blocks sight here, while the game's ray test lets blocks without a
            // collision shape through.
            if (!level().getBlockState(pos).is(Blocks.AIR)) {
                return false;
            }
        }
        return true;
    }

    public boolean onClimbable() {
        return onClimbable;
    }

    public void setOnClimbable(boolean onClimbable) {
        this.onClimbable = onClimbable;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    /** Ticks of the current glide. */
    public int getFallFlyingTicks() {
        return fallFlyingTicks;
    }

    public void startFallFlying() {
        fallFlying = true;
        fallFlyingTicks = 0;
    }

    public void stopFallFlying() {
        fallFlying = false;
        fallFlyingTicks = 0;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public void startSleeping(BlockPos bed) {
        // The bed position is ignored; the game stores it as the sleeping position.
        sleeping = true;
    }

    public void stopSleeping() {
        sleeping = false;
    }

    @Override
    public void tick() {
        if (fallFlying) {
            fallFlyingTicks++;
        }
    }
}
