// Stand-in for Minecraft's ContainerScreen: a chest's screen; only its type matters here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ContainerScreen extends Screen {

    public ContainerScreen() {
        super(Component.literal("Chest"));
    }
}
