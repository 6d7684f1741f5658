package com.calvarel;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.calvarel.preset.PresetManager;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** Does the host's part in tests: the loader starts the mod, the game joins a world and ticks. */
public final class Game {
    public static final Minecraft MC = Minecraft.getInstance();

    private Game() {
    }

    /** As Fabric Loader: the config folder, then the client entrypoints named in fabric.mod.json. */
    public static void start(Path configDir) {
        FabricLoader.getInstance().setConfigDir(configDir);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    /** Joins a fresh level as "Steve" at (0, 70, 0), in daylight, and ticks past the join grace. */
    public static LocalPlayer join(ResourceKey<Level> dimension, boolean singleplayer) {
        ClientLevel level = new ClientLevel(dimension);
        level.setDayTime(6000);
        LocalPlayer player = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "Steve"));
        player.setPos(0.5, 70, 0.5);
        MC.joinWorld(player, level, singleplayer);
        tick(21);
        return player;
    }

    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            MC.tick();
        }
    }

    public static List<String> chat() {
        return MC.gui.getChat().lines();
    }

    /** Chat lines that are thoughts of this type from the active preset. */
    public static long thoughts(ThoughtType type) {
        List<String> lines = PresetManager.getActivePreset(MC).categories.get("builtin_" + type.getId()).thoughts
                .stream().map(line -> "\uD83D\uDCAD \"Steve\" (Мысли) » " + line.text).toList();
        return chat().stream().filter(lines::contains).count();
    }

    /** The player presses a key. */
    public static void pressKey(int keyCode) {
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(keyCode));
    }

    /** The first widget of the open screen of this type whose label starts with {@code label}. */
    public static <T extends AbstractWidget> T widget(Class<T> type, String label) {
        return MC.screen.children().stream()
                .filter(w -> type.isInstance(w) && w.getMessage().getString().startsWith(label))
                .map(type::cast).findFirst()
                .orElseThrow(() -> new AssertionError("no " + type.getSimpleName() + " '" + label + "' on " + MC.screen.getTitle().getString()));
    }

    /** Presses (or cycles) the first button of the open screen whose label starts with {@code label}. */
    public static void press(String label) {
        widget(AbstractButton.class, label).onPress();
    }
}
