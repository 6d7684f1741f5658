// Stand-in for Minecraft's block list: the blocks the mod and its host use.
package net.minecraft.world.level.block;

/**
 * Most entries are plain Block here, where Minecraft uses subclasses such as SaplingBlock or
 * AirBlock, so type checks can differ.
 */
public final class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone");
    public static final Block DIRT = new Block("dirt");
    public static final Block FARMLAND = new Block("farmland");
    public static final Block COBWEB = new Block("cobweb");
    public static final Block HONEY_BLOCK = new Block("honey_block");
    public static final Block TRIAL_SPAWNER = new Block("trial_spawner");
    public static final Block VAULT = new Block("vault");
    public static final Block FURNACE = new AbstractFurnaceBlock("furnace");
    public static final Block CAMPFIRE = new CampfireBlock("campfire");
    public static final Block OAK_SAPLING = new Block("oak_sapling");
    public static final Block SPRUCE_SAPLING = new Block("spruce_sapling");
    public static final Block BIRCH_SAPLING = new Block("birch_sapling");
    public static final Block JUNGLE_SAPLING = new Block("jungle_sapling");
    public static final Block ACACIA_SAPLING = new Block("acacia_sapling");
    public static final Block DARK_OAK_SAPLING = new Block("dark_oak_sapling");
    public static final Block CHERRY_SAPLING = new Block("cherry_sapling");
    public static final Block MANGROVE_PROPAGULE = new Block("mangrove_propagule");
    public static final Block PALE_OAK_SAPLING = new Block("pale_oak_sapling");

    private Blocks() {
    }
}
