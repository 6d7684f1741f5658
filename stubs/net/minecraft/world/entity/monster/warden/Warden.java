// Stand-in for Minecraft's Warden: the Warden.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.monster.Monster;

public class Warden extends Monster {
}
