// Stand-in for Minecraft's input constants: GLFW key codes and the names options.txt stores.
package com.mojang.blaze3d.platform;

import java.util.Locale;

public final class InputConstants {
    public static final int KEY_RALT = 346;
    public static final Key UNKNOWN = new Key(-1, "key.keyboard.unknown");

    private InputConstants() {
    }

    /** Parses a saved name such as "key.keyboard.k", "key.keyboard.7" or "key.keyboard.right.alt". */
    public static Key getKey(String name) {
        // This stub parses only right alt, single letters and digits and throws for other names,
        // while Minecraft parses every key name it saves.
        if (name.equals(UNKNOWN.getName())) {
            return UNKNOWN;
        }
        if (name.equals("key.keyboard.right.alt")) {
            return Type.KEYSYM.getOrCreate(KEY_RALT);
        }
        String prefix = "key.keyboard.";
        if (name.startsWith(prefix) && name.length() == prefix.length() + 1) {
            char c = Character.toUpperCase(name.charAt(prefix.length()));
            if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                return Type.KEYSYM.getOrCreate(c);
            }
        }
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    public record Key(int getValue, String getName) {
    }

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int keyCode) {
            if (keyCode == KEY_RALT) {
                return new Key(keyCode, "key.keyboard.right.alt");
            }
            if (keyCode < 0) {
                return UNKNOWN;
            }
            return new Key(keyCode, "key.keyboard." + Character.toString(keyCode).toLowerCase(Locale.ROOT));
        }
    }
}
