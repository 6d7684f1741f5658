// Stand-in for Minecraft's Component: a piece of chat or UI text; only plain literal text.
package net.minecraft.network.chat;

public interface Component {

    static MutableComponent literal(String text) {
        return new MutableComponent(text, Style.EMPTY);
    }

    String getString();
}
