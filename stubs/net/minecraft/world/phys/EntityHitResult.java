// Stand-in for Minecraft's entity hit, passed to attack callbacks.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public record EntityHitResult(Entity getEntity) {
}
