// Stand-in for Minecraft's AbstractContainerMenu: the slots behind a container screen.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    private final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(int slotCount) {
        for (int i = 0; i < slotCount; i++) {
            slots.add(new Slot());
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }
}
