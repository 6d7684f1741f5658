// Stand-in for Minecraft's Font: passed around by the UI; no text metrics.
package net.minecraft.client.gui;

public class Font {
}
