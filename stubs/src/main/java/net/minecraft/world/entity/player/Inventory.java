// Stand-in for Minecraft's Inventory (not the game's code): 36 slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    /** add: puts the stack in the first empty slot; false when none is left. */
    public boolean m_36054_(ItemStack stack) {
        // Unlike Minecraft, never merges into matching stacks.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).m_41619_()) { items.set(i, stack); return true; }
        return false;
    }
}
