/*
 * Fills the creative tab by reading item holder fields on UmbrellaMod by name, calling get on each
 * and adding that item's default stack.
 */
package com.example.umbrella;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** 创造模式物品栏内容：通过反射读取 UmbrellaMod 的物品字段，无硬引用 */
public final class UmbrellaDisplayItemsGenerator implements CreativeModeTab.DisplayItemsGenerator {
    /**
     * Entries are listed in this order, and a field that is missing or fails is skipped without
     * affecting the others.
     */
    private static final String[] FIELDS = {"UMBRELLA", "BAMBOO_UMBRELLA_HANDLE", "BAMBOO_UMBRELLA_RIBS", "PHANTOM_SPINE"};
    @Override
    public void m_257865_(CreativeModeTab.ItemDisplayParameters p, CreativeModeTab.Output out) {
        try{
            Class<?> r = Class.forName("com.example.umbrella.UmbrellaMod");
            List<ItemStack> list = new ArrayList<>();
            for(String f:FIELDS){
                try{ Object s = r.getField(f).get(null); Object it = s.getClass().getMethod("get").invoke(s); list.add((ItemStack) it.getClass().getMethod("m_7968_").invoke(it)); }catch(Throwable ignored){}
            }
            // Runs even when every field failed, in which case an empty list is passed.
            out.m_246601_(list);
        }catch(Throwable ignored){}
    }
}
