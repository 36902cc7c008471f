/*
 * Checks UmbrellaArmDamp against a simulated render frame. The arm holding the umbrella eases
 * toward the pose the model computes instead of jumping to it, its sleeve copies the eased arm,
 * and the other arm keeps its pose. The eased angle is kept per player, and UmbrellaState.armHolds
 * picks the eased arm from the player's main arm.
 */
package com.example.umbrella;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

class ArmDampTest extends BootedTest {
    /** What the woven setupAnim calls: pre at its head, the pose it computes (both arms to xRot 1), post at its tail. */
    private static void frame(PlayerModel<Player> model, Player player) {
        UmbrellaArmDamp.pre(model, player);
        model.f_102811_.f_104203_ = 1F;
        model.f_102812_.f_104203_ = 1F;
        UmbrellaArmDamp.post(model, player);
    }

    @Test
    void theUmbrellaArmMovesFifteenPercentAFrameAndItsSleeveFollows() {
        ServerPlayer player = holding(umbrella());
        PlayerModel<Player> model = new PlayerModel<>();
        frame(model, player);
        // From 0 toward the posed 1, one frame covers 15 percent: 0 + 0.15 × (1 − 0) = 0.15.
        assertEquals(0.15F, model.f_102811_.f_104203_, 1e-6);
        assertEquals(0.15F, model.f_103375_.f_104203_, 1e-6);
        assertEquals(1F, model.f_102812_.f_104203_, "the free arm is untouched");
        assertEquals(0F, model.f_103374_.f_104203_);
        frame(model, player);
        // 0.15 + 0.15 × (1 − 0.15) = 0.2775.
        assertEquals(0.2775F, model.f_102811_.f_104203_, 1e-6);
        frame(model, holding(ItemStack.EMPTY));
        frame(model, player);
        // The frame continues from this player's 0.2775, not from the 1 that the empty-handed
        // player's frame left on the shared model: 0.2775 + 0.15 × 0.7225 = 0.385875.
        assertEquals(0.385875F, model.f_102811_.f_104203_, 1e-6, "another player's render in between is not blended in");

        assertTrue(UmbrellaState.armHolds(player, true));
        assertFalse(UmbrellaState.armHolds(player, false));
        player.mainArm = HumanoidArm.LEFT;
        assertTrue(UmbrellaState.armHolds(player, false));
        assertFalse(UmbrellaState.armHolds(player, true));
        frame(model, player);
        assertEquals(1F, model.f_102812_.f_104203_, 1e-6, "an arm that starts holding goes on from the model's pose");
    }
}
