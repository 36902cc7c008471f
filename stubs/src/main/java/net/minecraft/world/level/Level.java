// Stand-in for Minecraft's Level (not the game's code): day or night, placed blocks and dropped stacks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public class Level {
    public boolean day = true;
    public final Set<BlockPos> blocks = new HashSet<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    public boolean m_46461_() { return day; } // isDay
    /** canSeeSky: false when a block stands at or above pos in its column. */
    public boolean m_45527_(BlockPos pos) {
        for (BlockPos b : blocks) if (b.x() == pos.x() && b.z() == pos.z() && b.y() >= pos.y()) return false;
        return true;
    }
}
