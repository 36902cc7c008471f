// Stand-in for Minecraft's Player (not the game's code): an inventory, and drops that land in the level.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) { super(level); }
    public Inventory m_150109_() { return inventory; } // getInventory
    /**
     * throwRandomly is ignored here.
     */
    public void m_36176_(ItemStack stack, boolean throwRandomly) { level.dropped.add(stack); } // drop
}
