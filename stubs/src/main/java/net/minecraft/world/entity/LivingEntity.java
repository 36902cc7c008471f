// Stand-in for Minecraft's LivingEntity (not the game's code): two hands, a main arm and break events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    /** The hands whose item break was broadcast, in order. */
    public final List<InteractionHand> brokenInHand = new ArrayList<>();

    public LivingEntity(Level level) { super(level); }
    public ItemStack m_21205_() { return mainHand; } // getMainHandItem
    public ItemStack m_21206_() { return offHand; } // getOffhandItem
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }
    public HumanoidArm m_5737_() { return mainArm; } // getMainArm
    public void m_21190_(InteractionHand hand) { brokenInHand.add(hand); } // broadcastBreakEvent
}
