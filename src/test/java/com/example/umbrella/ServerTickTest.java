/*
 * Runs player ticks through the launcher to check the umbrella's server-side jobs. A second
 * umbrella in the off hand moves to the inventory, or is dropped when the inventory is full.
 * Holding costs a point every 600 held ticks, and the count restarts once the umbrella leaves the
 * main hand. An open umbrella puts fire out only in daylight, with nothing overhead and out of
 * lava.
 */
package com.example.umbrella;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import host.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class ServerTickTest extends BootedTest {
    @Test
    void secondUmbrellaGoesToTheInventoryOrTheGround() {
        ServerPlayer player = holding(umbrella());
        player.setItemInHand(InteractionHand.OFF_HAND, umbrella());
        Launcher.tick(player, 1);
        assertTrue(player.m_21206_().m_41619_());
        // Slot 0 of the new, empty inventory receives it.
        assertEquals(UmbrellaMod.UMBRELLA.get(), player.m_150109_().items.get(0).m_41720_());

        ServerPlayer full = holding(umbrella());
        full.setItemInHand(InteractionHand.OFF_HAND, umbrella());
        // A phantom spine in every slot leaves no room, so the umbrella has to land in the level's
        // dropped list.
        Collections.fill(full.m_150109_().items, UmbrellaMod.PHANTOM_SPINE.get().m_7968_());
        Launcher.tick(full, 1);
        assertTrue(full.m_21206_().m_41619_());
        assertEquals(UmbrellaMod.UMBRELLA.get(), full.level.dropped.get(0).m_41720_());
    }

    @Test
    void holdingCostsOnePointEvery600TicksAndTheTimerRestartsOffHand() {
        ItemStack umbrella = umbrella();
        ServerPlayer player = holding(umbrella);
        Launcher.tick(player, 599);
        assertEquals(0, umbrella.getDamageValue());
        Launcher.tick(player, 1);
        assertEquals(1, umbrella.getDamageValue());

        Launcher.tick(player, 300);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Launcher.tick(player, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, umbrella);
        Launcher.tick(player, 300);
        // The sequence is 300 ticks, one empty-handed tick, then 300 more. The count restarted, so
        // these 600 held ticks in all cost nothing.
        assertEquals(1, umbrella.getDamageValue());
    }

    private static boolean burnsAfterTick(ServerPlayer player) {
        // Eight seconds of fire outlasts one tick, so a player no longer burning was put out by
        // the umbrella.
        player.setSecondsOnFire(8);
        Launcher.tick(player, 1);
        return player.isOnFire();
    }

    @Test
    void openUmbrellaPutsOutFireOnlyInDaylightUnderOpenSkyOutOfLava() {
        ItemStack umbrella = umbrella();
        ServerPlayer player = holding(umbrella);
        assertFalse(burnsAfterTick(player));

        fold(umbrella, true);
        assertTrue(burnsAfterTick(player), "folded");
        fold(umbrella, false);
        player.level.blocks.add(new BlockPos(0, 70, 0));
        assertTrue(burnsAfterTick(player), "under a roof");
        player.level.blocks.clear();
        player.level.day = false;
        assertTrue(burnsAfterTick(player), "at night");
        player.level.day = true;
        player.inLava = true;
        assertTrue(burnsAfterTick(player), "in lava");
    }
}
