// Stand-in for Minecraft's campfire block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty LIT = new BooleanProperty("lit");

    public CampfireBlock(String name) {
        super(name);
    }

    /**
     * Minecraft checks the campfires block tag here, not the class.
     */
    public static boolean isLitCampfire(BlockState state) {
        return state.getBlock() instanceof CampfireBlock && Boolean.TRUE.equals(state.getValue(LIT));
    }
}
