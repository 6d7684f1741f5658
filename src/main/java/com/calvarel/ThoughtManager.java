/*
 * Decides whether a "thought" line may be posted to the local chat, then posts it. Each category
 * has a cooldown measured in level game time from its last shown message. All messages share a
 * sliding-window rate limit. While join grace is active, trigger collects categories instead of
 * showing them, and endJoinGrace later shows only one. triggerWithExplicitText drops its text
 * during grace, while showSpecificThought ignores both grace and cooldown. All state is static,
 * with no synchronization.
 */
package com.calvarel;

import com.calvarel.compat.ChatHeadsCompat;
import com.calvarel.config.CalvarelActivation;
import com.calvarel.config.CalvarelCooldown;
import com.calvarel.config.CalvarelI18n;
import com.calvarel.preset.PresetManager;
import com.calvarel.preset.RemovedCategories;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public final class ThoughtManager {

    /**
     * Holds the game time at which each category's message was last sent. A missing entry means
     * the category was never shown, and canTrigger treats that as ready.
     */
    private static final Map<ThoughtType, Long> LAST_TRIGGER = new EnumMap<>(ThoughtType.class);
    private static final Random RANDOM = new Random();

    // --- Join grace: defer triggers, then show ONE (NETHER/END preferred, otherwise random) ---
    private static final List<ThoughtType> JOIN_CANDIDATES = new ArrayList<>();
    /**
     * Set by beginJoinGrace and cleared by endJoinGrace or resetAllCooldowns. While it is set,
     * trigger queues categories instead of showing them.
     */
    private static boolean joinGraceActive;

    // --- Rate limiter: at most N messages per 7s window ---
    private static final Deque<Long> RECENT_MESSAGE_TIMES = new ArrayDeque<>();
    private static final long RATE_LIMIT_WINDOW_TICKS = 140L; // 7 seconds

    private static final Set<ThoughtType> HIGH_PRIORITY_JOIN_TYPES = EnumSet.of(
        ThoughtType.NETHER,
        ThoughtType.END
    );

    private ThoughtManager() {}

    /**
     * Clears the candidates so none left over from an earlier grace can be shown.
     */
    public static void beginJoinGrace() {
        joinGraceActive = true;
        JOIN_CANDIDATES.clear();
    }

    public static void endJoinGrace() {
        // This guard makes a second call a no-op, so candidates are shown at most once per grace
        // period.
        if (!joinGraceActive) {
            return;
        }
        joinGraceActive = false;
        if (JOIN_CANDIDATES.isEmpty()) {
            return;
        }
        ThoughtType chosen = null;
        // Candidates keep insertion order, so the first NETHER or END queued wins. For example,
        // [RAIN, END, NETHER] picks END; only when neither is present is a random candidate
        // chosen.
        for (ThoughtType candidate : JOIN_CANDIDATES) {
            if (HIGH_PRIORITY_JOIN_TYPES.contains(candidate)) {
                chosen = candidate;
                break;
            }
        }
        if (chosen == null) {
            chosen = JOIN_CANDIDATES.get(RANDOM.nextInt(JOIN_CANDIDATES.size()));
        }
        JOIN_CANDIDATES.clear();
        // showThought checks cooldown and rate limit again, so the chosen thought can still be
        // dropped. The other candidates are discarded either way.
        showThought(chosen);
    }

    public static boolean canTrigger(ThoughtType type, ClientLevel level) {
        long gameTime = level.getGameTime();
        Long last = LAST_TRIGGER.get(type);
        long cooldownTicks = CalvarelCooldown.getEffectiveCooldownTicks(Minecraft.getInstance(), type);
        // With last = 1000 and a cooldown of 200 ticks, game time 1199 is blocked and 1200 passes.
        return last == null || gameTime - last >= cooldownTicks;
    }

    /**
     * Single chat line: "💭 "player" (label) » message". Uses Chat Heads face when available.
     * Respects cooldown, join grace (dropped while active), and rate limit (7s window).
     */
    public static void triggerWithExplicitText(ThoughtType type, String text) {
        if (RemovedCategories.isRemoved(type)) return;
        if (text == null || text.isBlank()) return;
        Minecraft mc = Minecraft.getInstance();
        if (!CalvarelActivation.canRun(mc, type)) {
            return;
        }
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        if (player == null || level == null || mc.gui == null || mc.gui.getChat() == null) {
            return;
        }
        if (!canTrigger(type, level)) {
            return;
        }
        // Explicit text is dropped rather than queued during grace, because the candidate list
        // holds only categories and not text.
        if (joinGraceActive) {
            return;
        }
        if (!tryConsumeRateLimit(level)) {
            return;
        }
        sendThoughtMessage(mc, player, type, text);
        // The cooldown is stamped only after a message is actually sent, so an attempt blocked by
        // the rate limit leaves the category free to retry.
        LAST_TRIGGER.put(type, level.getGameTime());
    }

    public static void trigger(ThoughtType type) {
        if (RemovedCategories.isRemoved(type)) return;
        Minecraft mc = Minecraft.getInstance();
        if (!CalvarelActivation.canRun(mc, type)) {
            return;
        }
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;

        if (player == null || level == null || mc.gui == null || mc.gui.getChat() == null) {
            return;
        }
        // Only this path applies the weather filter; the explicit-text and specific-thought paths
        // skip it.
        if (!PresetManager.isWeatherThoughtAllowed(mc, type)) {
            return;
        }
        // This check keeps categories that are still cooling down out of the grace candidates.
        // showThought repeats it for the direct path.
        if (!canTrigger(type, level)) {
            return;
        }

        if (joinGraceActive) {
            // Duplicates are skipped so repeated triggers during grace do not tilt the random pick
            // toward one category.
            if (!JOIN_CANDIDATES.contains(type)) {
                JOIN_CANDIDATES.add(type);
            }
        } else {
            showThought(type);
        }
    }

    /**
     * Rate limiter (7 s window, max from presets). Returns true if the message may be sent;
     * caller must send only when true.
     */
    public static boolean tryConsumeRateLimit(ClientLevel level) {
        long now = level.getGameTime();
        // Expired stamps are removed first. With the 140-tick window and now = 1000, a stamp of
        // 860 (difference 140) stays and 859 is removed.
        while (!RECENT_MESSAGE_TIMES.isEmpty() && (now - RECENT_MESSAGE_TIMES.peekFirst()) > RATE_LIMIT_WINDOW_TICKS) {
            RECENT_MESSAGE_TIMES.pollFirst();
        }
        int max = PresetManager.getMaxThoughtsPerWindow();
        // If the preset maximum is 3 and three stamps remain, the call returns false and records
        // nothing. A maximum of 0 or less blocks every message.
        if (RECENT_MESSAGE_TIMES.size() >= max) {
            return false;
        }
        RECENT_MESSAGE_TIMES.addLast(now);
        return true;
    }

    /** Show a specific thought text for the given category. Does not check the category cooldown; only the rate limit applies. */
    public static void showSpecificThought(ThoughtType type, String text) {
        if (RemovedCategories.isRemoved(type)) return;
        if (text == null || text.isBlank()) return;
        Minecraft mc = Minecraft.getInstance();
        if (!CalvarelActivation.canRun(mc, type)) {
            return;
        }
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        if (player == null || level == null || mc.gui == null || mc.gui.getChat() == null) {
            return;
        }
        if (!tryConsumeRateLimit(level)) {
            return;
        }
        sendThoughtMessage(mc, player, type, text);
    }

    /**
     * Final step for trigger and endJoinGrace. Unlike the public entry points, it does not check
     * removed categories, activation or weather again.
     */
    private static void showThought(ThoughtType type) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        if (player == null || level == null || mc.gui == null || mc.gui.getChat() == null) {
            return;
        }
        if (!canTrigger(type, level)) {
            return;
        }
        if (!tryConsumeRateLimit(level)) {
            return;
        }

        String thought = PresetManager.getRandomThought(mc, type);
        sendThoughtMessage(mc, player, type, thought);
        LAST_TRIGGER.put(type, level.getGameTime());
    }

    /** Sends one plain chat line, decorated with the Chat Heads face when available. */
    private static void sendThoughtMessage(Minecraft mc, LocalPlayer player, ThoughtType type, String thought) {
        String playerName = player.getGameProfile().name();
        String label = CalvarelI18n.text(PresetManager.getUiLanguage(), "thought.label");
        String message = "\uD83D\uDCAD \"" + playerName + "\" (" + label + ") » " + thought;
        Component component = Component.literal(message);
        if (ChatHeadsCompat.isAvailable() && mc.getConnection() != null) {
            PlayerInfo playerInfo = mc.getConnection().getPlayerInfo(player.getUUID());
            component = ChatHeadsCompat.decorate(component, playerInfo);
        }
        mc.gui.getChat().addClientSystemMessage(component);
    }

    /**
     * Removing the stamp makes canTrigger treat the category as never shown, so its next trigger
     * is not held back by cooldown.
     */
    public static void reset(ThoughtType type) {
        LAST_TRIGGER.remove(type);
    }

    /**
     * Also ends join grace without showing any queued candidate, unlike endJoinGrace.
     */
    public static void resetAllCooldowns() {
        LAST_TRIGGER.clear();
        RECENT_MESSAGE_TIMES.clear();
        JOIN_CANDIDATES.clear();
        joinGraceActive = false;
    }
}
