package host;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.File;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Does the host's part for a short session: Fabric Loader starts the mod, the game ticks a player
 * through a thunderstorm and into the Nether, and the player presses Right Alt.
 */
public final class ExampleRun {
    private static final Minecraft MC = Minecraft.getInstance();

    private ExampleRun() {
    }

    public static void main(String[] args) {
        // Fabric Loader: config folder under run/, then the client entrypoints of fabric.mod.json.
        MC.gameDirectory = new File("run");
        FabricLoader.getInstance().setConfigDir(Path.of("run", "config"));
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);

        // The game: a singleplayer Overworld at noon, the player outdoors at y 70.
        ClientLevel overworld = new ClientLevel(Level.OVERWORLD);
        overworld.setDayTime(6000);
        LocalPlayer player = join(overworld);
        tick(40);

        System.out.println("-- a thunderstorm breaks");
        overworld.setRaining(true);
        overworld.setThundering(true);
        tick(40);

        System.out.println("-- the player goes through a portal into the Nether");
        player = join(new ClientLevel(Level.NETHER));
        tick(40);

        System.out.println("-- Right Alt");
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_RALT));
        tick(1);

        System.out.println("screen: " + MC.screen.getTitle().getString());
        for (AbstractWidget widget : MC.screen.children()) {
            System.out.println("  " + widget.getClass().getSimpleName() + ": " + widget.getMessage().getString());
        }
    }

    private static LocalPlayer join(ClientLevel level) {
        LocalPlayer player = new LocalPlayer(level, new GameProfile(UUID.nameUUIDFromBytes("Steve".getBytes()), "Steve"));
        player.setPos(0.5, 70, 0.5);
        MC.joinWorld(player, level, true);
        return player;
    }

    private static void tick(int count) {
        for (int i = 0; i < count; i++) {
            MC.tick();
        }
    }
}
