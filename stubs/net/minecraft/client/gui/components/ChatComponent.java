// Stand-in for Minecraft's chat: keeps every line added and prints it; no rendering.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<String> lines = new ArrayList<>();

    public void addClientSystemMessage(Component message) {
        lines.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }

    /** Host side: every line added so far, oldest first. */
    public List<String> lines() {
        return lines;
    }
}
