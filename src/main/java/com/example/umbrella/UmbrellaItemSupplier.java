/*
 * Builds the umbrella item by passing a stack size of 1 and a durability through Item.Properties
 * setters that are found by reflection.
 */
package com.example.umbrella;

import java.lang.reflect.Method;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/**
 * 伞物品构造器（反射链式调用 Item.Properties，按候选方法名逐个尝试）。
 */
public final class UmbrellaItemSupplier implements Supplier<Item> {
    /** 伞的耐久 */
    public static final int DURABILITY = 50;

    /** 链式调用 Item.Properties 的 int 单参方法（按候选名依次尝试，每个匹配的都会调用） */
    private static Item.Properties call(Item.Properties p, int v, String... names){
        // Every listed name that exists is invoked in turn, so a setter present under two names is
        // applied twice with the same value; a setter that throws is logged and skipped, leaving p
        // unchanged.
        for(String n : names){
            for(Method m : Item.Properties.class.getMethods()){
                if(m.getName().equals(n) && m.getParameterCount()==1 && m.getParameterTypes()[0]==int.class){
                    // Keeps the returned Properties only when the setter returns one, so setters
                    // that return a new object still chain.
                    try{ Object r = m.invoke(p, v); if(r instanceof Item.Properties) p = (Item.Properties)r; }
                    catch(Throwable t){ System.err.println("[umbrella] item property " + n + " failed: " + t); }
                }
            }
        }
        return p;
    }

    @Override
    public Item get(){
        // 堆叠上限 1
        Item.Properties p = new Item.Properties();
        p = call(p, 1, "m_41487_", "stacksTo");
        // 耐久：多个候选名一起传，存在的那个生效
        p = call(p, DURABILITY, "m_41503_", "durability", "m_41499_", "defaultDurability");
        return new UmbrellaItem(p);
    }
}
