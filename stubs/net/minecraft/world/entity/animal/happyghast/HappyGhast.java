// Stand-in for Minecraft's HappyGhast: the Happy Ghast, a rideable flying mob.
package net.minecraft.world.entity.animal.happyghast;

import net.minecraft.world.entity.LivingEntity;

public class HappyGhast extends LivingEntity {
}
