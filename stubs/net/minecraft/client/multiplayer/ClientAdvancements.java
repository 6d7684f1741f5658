// Stand-in for Minecraft's client advancement tracker: hands progress updates to one listener.
package net.minecraft.client.multiplayer;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;

public class ClientAdvancements {
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Host side: the server sends progress for an advancement. */
    public void update(AdvancementNode node, AdvancementProgress progress) {
        if (listener != null) {
            listener.onUpdateAdvancementProgress(node, progress);
        }
    }

    /** Host side: the server resets the advancement tree, as on a reconnect. */
    public void clear() {
        if (listener != null) {
            listener.onAdvancementsCleared();
        }
    }

    public interface Listener {
        void onUpdateAdvancementProgress(AdvancementNode node, AdvancementProgress progress);

        void onSelectedTabChanged(AdvancementHolder advancementHolder);

        void onAddAdvancementRoot(AdvancementNode node);

        void onRemoveAdvancementRoot(AdvancementNode node);

        void onAddAdvancementTask(AdvancementNode node);

        void onRemoveAdvancementTask(AdvancementNode node);

        void onAdvancementsCleared();
    }
}
