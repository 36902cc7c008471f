/*
 * An item that reports an enchantment value of 0 and is not enchantable, under both the short m_
 * names and the readable names.
 */
package com.example.umbrella;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** 伞：不可附魔。 */
public class UmbrellaItem extends Item {
    public UmbrellaItem(Properties p){ super(p); }
    public int m_6473_(){ return 0; }
    public int getEnchantmentValue(ItemStack s){ return 0; }
    public boolean m_8120_(ItemStack s){ return false; }
    public boolean isEnchantable(ItemStack s){ return false; }
}
