// Stand-in for Minecraft's ConfirmLinkScreen: asks before opening a link; the host answers with the Yes or No button.
package net.minecraft.client.gui.screens;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen {
    private static final List<URI> OPENED_LINKS = new ArrayList<>();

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

    /** The game hands the link to the system, then shows lastScreen again. */
    public static void confirmLinkNow(Screen lastScreen, URI uri) {
        OPENED_LINKS.add(uri);
        System.out.println("[host] open link: " + uri);
        Minecraft.getInstance().setScreen(lastScreen);
    }

    /** Host side: every link handed to the system so far, oldest first. */
    public static List<URI> openedLinks() {
        return Collections.unmodifiableList(OPENED_LINKS);
    }
}
