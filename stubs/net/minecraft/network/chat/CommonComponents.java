// Stand-in for Minecraft's CommonComponents: shared button labels, in English.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component GUI_DONE = Component.literal("Done");
    public static final Component GUI_YES = Component.literal("Yes");
    public static final Component GUI_NO = Component.literal("No");

    private CommonComponents() {}
}
