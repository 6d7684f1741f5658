// Stand-in for Minecraft's world: dimension, time, weather, sky, light, biomes, blocks and entities,
// all set by the host or a test.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));

    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private Holder<Biome> biome = new Holder<>(Biomes.PLAINS, new Biome(0.8f, true), Set.of());
    private LevelData.RespawnData respawn = new LevelData.RespawnData(OVERWORLD, BlockPos.ZERO);
    private long gameTime;
    private long clockTime;
    private boolean raining;
    private boolean thundering;
    private boolean skyVisible = true;
    private int brightness = 15;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public abstract boolean isClientSide();

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDefaultClockTime() {
        return clockTime;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public boolean canSeeSky(BlockPos pos) {
        // Ignores the position: one flag stands for the whole world, where the game checks each
        // column.
        return skyVisible;
    }

    public int getSeaLevel() {
        // Same for every dimension here; the game's Nether uses 32.
        return 63;
    }

    public int getMaxLocalRawBrightness(BlockPos pos) {
        // Ignores the position; the game works light out block by block.
        return brightness;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        // One biome for the whole world, whatever the position.
        return biome;
    }

    public LevelData.RespawnData getRespawnData() {
        return respawn;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        // Only stores the state, with no neighbour updates and no check of the build height.
        blocks.put(pos, state);
        return true;
    }

    /** Entities other than {@code except} whose box meets {@code box} and that pass the predicate. */
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && entity.getBoundingBox().intersects(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            // Spectators are included here; the game's two-argument form leaves them out.
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // Host side: the world state the game would simulate.

    public void addEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** One game tick: game time and the day clock advance together. */
    public void tickTime() {
        gameTime++;
        clockTime++;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setDayTime(long clockTime) {
        this.clockTime = clockTime;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public void setSkyVisible(boolean skyVisible) {
        this.skyVisible = skyVisible;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    public void setRespawnData(LevelData.RespawnData respawn) {
        this.respawn = respawn;
    }
}
