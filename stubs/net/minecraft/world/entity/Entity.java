// Stand-in for Minecraft's entity: position, motion and flags that the host or a test sets.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround = true;
    private boolean invisible;
    private boolean inWater;
    private boolean underWater;
    private Entity vehicle;

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    /**
     * Always true here; the game returns false once the entity is removed.
     */
    public boolean isAlive() {
        return true;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public boolean onGround() {
        return onGround;
    }

    public Vec3 position() {
        return position;
    }

    public double getY() {
        return position.y;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    /** A 0.6 x 1.8 box standing on the position. */
    public AABB getBoundingBox() {
        // Same box for every entity; in the game each entity type has its own size.
        return new AABB(position.x - 0.3, position.y, position.z - 0.3, position.x + 0.3, position.y + 1.8, position.z + 0.3);
    }

    public float distanceTo(Entity other) {
        return (float) position.distanceTo(other.position);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isInWater() {
        return inWater;
    }

    public boolean isUnderWater() {
        return underWater;
    }

    // Host side: what the game's physics and server would change.

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    /** Feet in water, and whether the eyes are under it too. */
    public void setInWater(boolean inWater, boolean underWater) {
        this.inWater = inWater;
        this.underWater = underWater;
    }

    public boolean startRiding(Entity vehicle) {
        // Only records the vehicle and always succeeds; the game checks riding rules and registers
        // a passenger on the vehicle.
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() {
        this.vehicle = null;
    }

    /** One game tick of this entity's own state. */
    public void tick() {
    }
}
