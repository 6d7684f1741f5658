// Stand-in for Minecraft's furnace-type blocks (furnace, smoker, blast furnace).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class AbstractFurnaceBlock extends Block {
    public static final BooleanProperty LIT = new BooleanProperty("lit");

    public AbstractFurnaceBlock(String name) {
        super(name);
    }
}
