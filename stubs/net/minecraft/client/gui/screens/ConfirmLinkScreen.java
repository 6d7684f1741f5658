// Stand-in for Minecraft's ConfirmLinkScreen: asks before opening a link; the host answers with the Yes or No button.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen {
    private final Consumer<Boolean> callback;

    public ConfirmLinkScreen(Consumer<Boolean> callback, String url, boolean trusted) {
        super(Component.literal("Open link?"));
        this.callback = callback;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_YES, b -> callback.accept(true)).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_NO, b -> callback.accept(false)).build());
    }
}
