// Stand-in for Minecraft's Item (not the game's code): stack size, durability and the registered name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class Item {
    private final int maxStackSize, maxDamage;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
    }
    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    /**
     * Looks the name up on every call; Minecraft builds it once and keeps it.
     */
    public String m_5524_() { // getDescriptionId: item.<namespace>.<path> of the registered name
        ResourceLocation id = Registry.of(Registries.f_256913_).getKey(this);
        return id == null ? "item.unregistered" : "item." + id.namespace() + "." + id.path();
    }
    public ItemStack m_7968_() { return new ItemStack(this); } // getDefaultInstance
    public int m_6473_() { return 0; } // getEnchantmentValue
    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && maxDamage > 0; } // isEnchantable

    public static class Properties {
        int maxStackSize = 64, maxDamage;

        public Properties m_41487_(int size) { maxStackSize = size; return this; } // stacksTo
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; } // durability
        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; } // defaultDurability
    }
}
