/*
 * Drives key code 72 through the launcher's key press and client tick to check the fold toggle.
 * The first press sets CustomModelData 1 on the main-hand umbrella only, and the second press
 * leaves no tag. An open screen blocks the toggle, and a non-umbrella item gets no tag.
 */
package com.example.umbrella;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import host.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class FoldTest extends BootedTest {
    @Test
    void foldKeyFoldsAndUnfoldsTheUmbrellaInHand() {
        ItemStack main = umbrella(), off = umbrella();
        ServerPlayer player = holding(main);
        player.setItemInHand(InteractionHand.OFF_HAND, off);
        Minecraft mc = Minecraft.m_91087_();
        // The toggle reads the client's player, which here is the server player object itself.
        mc.f_91074_ = player;

        Launcher.pressKey(72);
        assertEquals(1, main.m_41783_().m_128451_("CustomModelData"));
        assertNull(off.m_41783_(), "main hand before off hand");
        Launcher.pressKey(72);
        assertNull(main.m_41783_(), "unfolded, the empty tag is dropped");

        // Any non-null screen counts as open, whatever its type.
        mc.f_91080_ = new Object();
        Launcher.pressKey(72);
        assertNull(main.m_41783_(), "no folding with a screen open");
        mc.f_91080_ = null;

        ItemStack handle = UmbrellaMod.BAMBOO_UMBRELLA_HANDLE.get().m_7968_();
        player.setItemInHand(InteractionHand.MAIN_HAND, handle);
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        Launcher.pressKey(72);
        assertNull(handle.m_41783_());
    }
}
