/*
 * Rolls a chance to post a humming line to the local chat. It checks that humming is enabled,
 * rolls the preset percentage, requires a player, chat and level, and takes a slot from
 * ThoughtManager's shared rate limiter. Only then does it fetch the line, so hums and thoughts
 * draw on one message budget.
 */
package com.calvarel;

import com.calvarel.compat.ChatHeadsCompat;
import com.calvarel.config.CalvarelI18n;
import com.calvarel.preset.PresetManager;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public final class HummingManager {
    private static final Random RANDOM = new Random();

    private HummingManager() {}

    public static void rollAndMaybeTrigger(Minecraft minecraft) {
        if (!PresetManager.isHummingEnabled(minecraft)) {
            return;
        }
        int pct = PresetManager.getHummingChancePercent(minecraft);
        // nextInt(100) yields 0 to 99. With pct 25, the values 0 to 24 pass, which is 25 of 100. A
        // pct of 0 or less never passes, and 100 or more always passes.
        if (pct <= 0 || RANDOM.nextInt(100) >= pct) {
            return;
        }
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.gui == null || minecraft.gui.getChat() == null) {
            return;
        }
        // The rate-limit slot is consumed before the line is fetched, so a null or blank hum line
        // still uses up a slot in the current window.
        if (minecraft.level == null || !ThoughtManager.tryConsumeRateLimit(minecraft.level)) {
            return;
        }
        String line = PresetManager.getRandomHumLine(minecraft);
        if (line == null || line.isBlank()) {
            return;
        }
        String playerName = player.getGameProfile().name();
        String label = CalvarelI18n.text(PresetManager.getUiLanguage(), "humming.label");
        // Same layout as thought messages, with the humming label in the parentheses.
        String message = "\uD83D\uDCAD \"" + playerName + "\" (" + label + ") » " + line;
        Component component = Component.literal(message);
        if (ChatHeadsCompat.isAvailable() && minecraft.getConnection() != null) {
            PlayerInfo playerInfo = minecraft.getConnection().getPlayerInfo(player.getUUID());
            component = ChatHeadsCompat.decorate(component, playerInfo);
        }
        minecraft.gui.getChat().addClientSystemMessage(component);
    }
}
