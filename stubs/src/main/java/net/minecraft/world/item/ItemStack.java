// Stand-in for Minecraft's ItemStack (not the game's code): item, count, damage and tag.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count, damage;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public Item m_41720_() { return item; } // getItem
    public boolean m_41619_() { return item == null || count <= 0; } // isEmpty
    public int getCount() { return count; }
    public int getDamageValue() { return damage; }
    public CompoundTag m_41783_() { return tag; } // getTag
    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    public void m_41751_(CompoundTag tag) { this.tag = tag; } // setTag
    /**
     * An empty stack copies to a new stack, not to EMPTY as in Minecraft.
     */
    public ItemStack m_41777_() { // copy
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }
    public void m_41774_(int amount) { count -= amount; } // shrink
    /** hurtAndBreak: adds the damage; once it reaches the max damage the stack breaks. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Skips Minecraft's checks for the Unbreakable tag, Unbreaking and creative players.
        if (item == null || item.getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }
    @Override
    public String toString() { return m_41619_() ? "empty" : count + " " + item.m_5524_(); }
}
