// Stand-in for Minecraft's EnderDragon: the Ender Dragon.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.LivingEntity;

public class EnderDragon extends LivingEntity {
}
