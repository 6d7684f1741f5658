// Stand-in for Minecraft's WanderingTrader: the wandering trader.
package net.minecraft.world.entity.npc.wanderingtrader;

import net.minecraft.world.entity.LivingEntity;

public class WanderingTrader extends LivingEntity {
}
