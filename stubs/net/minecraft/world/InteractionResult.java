// Stand-in for Minecraft's interaction results; PASS lets the game go on as normal.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    FAIL,
    PASS
}
