// Stand-in for Minecraft's client: the state the mod reads (player, level, screen, options, chat,
// connection, flags) that the host or a test sets; no game loop, rendering or networking.
package net.minecraft.client;

import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public File gameDirectory = new File(".");

    private ClientPacketListener connection;
    private boolean singleplayer;
    private boolean paused;
    private boolean localServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Sets the screen, runs its init at a 427x240 GUI size, then fires Fabric's AFTER_INIT. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, 427, 240);
        }
    }

    /**
     * Host side: one client tick. Unless a singleplayer game is paused, the world's clock and the
     * player advance; then END_CLIENT_TICK fires.
     */
    public void tick() {
        if (level != null && player != null && !(singleplayer && paused)) {
            level.tickTime();
            player.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public boolean isSingleplayer() {
        return singleplayer;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isLocalServer() {
        return localServer;
    }

    /** Host side: leaves the world for the title screen: no player, level or connection. */
    public void leaveWorld() {
        player = null;
        level = null;
        connection = null;
    }

    /** Host side: joins a world, in singleplayer (integrated server) or on a remote server. */
    public void joinWorld(LocalPlayer player, ClientLevel level, boolean singleplayer) {
        this.player = player;
        this.level = level;
        this.singleplayer = singleplayer;
        this.localServer = singleplayer;
        this.connection = new ClientPacketListener();
        this.connection.addPlayer(player);
    }

    /** Host side: a world without a connection, as on the title screen or while loading. */
    public void setConnection(ClientPacketListener connection) {
        this.connection = connection;
    }

    /** Host side: pause menu open (only a singleplayer game really pauses). */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
