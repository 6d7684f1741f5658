// Stand-in for Minecraft's biome: a temperature and whether it has precipitation.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    private final float temperature;
    private final boolean hasPrecipitation;

    public Biome(float temperature, boolean hasPrecipitation) {
        this.temperature = temperature;
        this.hasPrecipitation = hasPrecipitation;
    }

    /** Cold biomes snow; the air cools further with height above sea level. */
    public boolean coldEnoughToSnow(BlockPos pos, int seaLevel) {
        float height = Math.max(0, pos.getY() - seaLevel - 16);
        return temperature - height * 0.00125f < 0.15f;
    }

    public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
        if (!hasPrecipitation) {
            return Precipitation.NONE;
        }
        return coldEnoughToSnow(pos, seaLevel) ? Precipitation.SNOW : Precipitation.RAIN;
    }

    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }
}
