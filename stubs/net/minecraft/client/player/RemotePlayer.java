// Stand-in for Minecraft's other players as this client sees them.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Player;

public class RemotePlayer extends Player {
    public RemotePlayer(GameProfile gameProfile) {
        super(gameProfile);
    }
}
