/*
 * Posts block-break events for a player holding the umbrella. Each break wears it by five, and the
 * tenth break empties the stack and reports the main hand as broken.
 */
package com.example.umbrella;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

class BreakWearTest extends BootedTest {
    @Test
    void eachBlockCostsFiveAndTheTenthBreaksTheUmbrella() {
        ItemStack umbrella = umbrella();
        ServerPlayer player = holding(umbrella);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player));
        assertEquals(5, umbrella.getDamageValue());
        for (int i = 0; i < 8; i++) MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player));
        // One break and then eight more gives 9 × 5 = 45, and the umbrella still holds.
        assertEquals(45, umbrella.getDamageValue());
        assertTrue(player.brokenInHand.isEmpty());

        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player));
        assertTrue(umbrella.m_41619_());
        // brokenInHand gets one entry for each breakage, so a single MAIN_HAND entry shows that
        // the break was reported once.
        assertEquals(List.of(InteractionHand.MAIN_HAND), player.brokenInHand);
    }
}
