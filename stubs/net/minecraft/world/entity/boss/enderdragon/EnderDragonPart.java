// Stand-in for one hit part of the Ender Dragon; hits land on parts, not on the dragon.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;

public class EnderDragonPart extends Entity {
    public final EnderDragon parentMob;

    public EnderDragonPart(EnderDragon parentMob) {
        this.parentMob = parentMob;
    }
}
