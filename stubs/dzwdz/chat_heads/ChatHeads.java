// Stand-in for the Chat Heads mod: marks a chat line with the face of the player it belongs to; no
// rendering. The loader stand-in reports it loaded only when a run asks for it.
package dzwdz.chat_heads;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

public final class ChatHeads {
    private ChatHeads() {
    }

    public static Component handleAddedMessage(Component message, PlayerInfo playerInfo) {
        if (playerInfo == null) {
            return message;
        }
        return Component.literal("[head:" + playerInfo.getProfile().name() + "] " + message.getString());
    }
}
