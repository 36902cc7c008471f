/*
 * Checks that the tab lists the umbrella and its three materials in this order by description id.
 * It also checks that the umbrella stacks to one, takes UmbrellaItemSupplier.DURABILITY damage,
 * and gives 0 from m_6473_ and false from m_8120_.
 */
package com.example.umbrella;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Item;

class ItemsAndTabTest extends BootedTest {
    @Test
    void tabListsTheItemsAndTheUmbrellaIsASingleDurableUnenchantableStack() {
        assertEquals(List.of(UmbrellaState.UMBRELLA_ID, "item.umbrella.bamboo_umbrella_handle",
                "item.umbrella.bamboo_umbrella_ribs", "item.umbrella.phantom_spine"),
            UmbrellaMod.TAB.get().getDisplayItems().stream().map(s -> s.m_41720_().m_5524_()).toList());
        Item item = UmbrellaMod.UMBRELLA.get();
        assertEquals(1, item.getMaxStackSize());
        assertEquals(UmbrellaItemSupplier.DURABILITY, item.getMaxDamage());
        assertEquals(0, item.m_6473_());
        assertFalse(item.m_8120_(item.m_7968_()));
    }
}
