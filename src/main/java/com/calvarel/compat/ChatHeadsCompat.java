/*
 * Routes chat messages through the optional mod with id chat_heads, finding its class and method
 * by reflection instead of referencing them directly. The loaded check and the method lookup each
 * run once at class initialization. After that, decorate falls back to the unchanged message
 * whenever the method is missing or the call fails.
 */
package com.calvarel.compat;

import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

/** Опциональная совместимость с Chat Heads через reflection. */
public final class ChatHeadsCompat {
    private static final boolean LOADED = FabricLoader.getInstance().isModLoaded("chat_heads");

    private static final Method HANDLE_ADDED_MESSAGE = findHandleMethod();

    private ChatHeadsCompat() {}

    /**
     * Returns null when the mod is absent or when the class or the static two-argument method
     * cannot be found.
     */
    private static Method findHandleMethod() {
        if (!LOADED) return null;
        try {
            Class<?> chatHeads = Class.forName("dzwdz.chat_heads.ChatHeads");
            return chatHeads.getMethod("handleAddedMessage", Component.class, PlayerInfo.class);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    public static boolean isAvailable() {
        return HANDLE_ADDED_MESSAGE != null;
    }

    public static Component decorate(Component message, PlayerInfo playerInfo) {
        if (HANDLE_ADDED_MESSAGE == null) return message;
        try {
            // The target is static, hence the null receiver; exceptions thrown inside it arrive as
            // InvocationTargetException and are caught below.
            return (Component) HANDLE_ADDED_MESSAGE.invoke(null, message, playerInfo);
        } catch (ReflectiveOperationException ignored) {
            return message;
        }
    }
}
