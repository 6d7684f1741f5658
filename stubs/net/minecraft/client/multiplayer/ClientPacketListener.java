// Stand-in for Minecraft's connection to a server (the integrated one in singleplayer): the player
// list and the advancements it syncs; no networking.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players = new HashMap<>();
    private final ClientAdvancements advancements = new ClientAdvancements();

    public PlayerInfo getPlayerInfo(UUID id) {
        return players.get(id);
    }

    public ClientAdvancements getAdvancements() {
        return advancements;
    }

    /** Host side: a player joins the tab list. */
    public void addPlayer(Player player) {
        players.put(player.getUUID(), new PlayerInfo(player.getGameProfile()));
    }
}
