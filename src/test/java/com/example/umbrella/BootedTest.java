package com.example.umbrella;

import org.junit.jupiter.api.BeforeAll;

import host.Launcher;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Boots the mod as the launcher does. Each test class runs in a JVM of its own, so no handler switch carries over. */
abstract class BootedTest {
    @BeforeAll
    static void boot() throws Exception { Launcher.boot(); }

    /**
     * Every call returns a new stack with 0 damage, so tests do not share wear.
     */
    static ItemStack umbrella() { return UmbrellaMod.UMBRELLA.get().m_7968_(); }

    /** A right-handed server player in a new sunny world, holding this stack in the main hand. */
    static ServerPlayer holding(ItemStack main) {
        ServerPlayer player = new ServerPlayer(new Level());
        player.setItemInHand(InteractionHand.MAIN_HAND, main);
        return player;
    }

    /**
     * Folded is marked by CustomModelData 1. Unfolding leaves no tag at all, matching what the
     * fold key leaves.
     */
    static void fold(ItemStack umbrella, boolean folded) {
        if (folded) umbrella.m_41784_().m_128405_("CustomModelData", 1); else umbrella.m_41751_(null);
    }
}
