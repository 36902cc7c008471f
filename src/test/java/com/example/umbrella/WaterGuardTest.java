/*
 * Fires LivingAttackEvents by damage message id through Launcher.attack, which returns true when
 * the attack was canceled. An open umbrella blocks the two water ids out of water, and onFire in
 * open sun out of lava. In water, folded, for an entity without an umbrella, in shade, or for
 * other ids such as fall, the attack goes through.
 */
package com.example.umbrella;

import static host.Launcher.attack;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

class WaterGuardTest extends BootedTest {
    @Test
    void openUmbrellaCancelsWaterDamageOutOfWaterAndBurningInTheSun() {
        ItemStack umbrella = umbrella();
        ServerPlayer player = holding(umbrella);
        assertTrue(attack(player, "hurt_by_water"));
        assertTrue(attack(player, "no_water_for_gills"));
        player.inWater = true;
        assertFalse(attack(player, "hurt_by_water"), "in water");
        player.inWater = false;
        fold(umbrella, true);
        assertFalse(attack(player, "hurt_by_water"), "folded");
        fold(umbrella, false);
        assertFalse(attack(new LivingEntity(player.level), "hurt_by_water"), "without an umbrella");

        assertTrue(attack(player, "onFire"));
        player.level.blocks.add(new BlockPos(0, 70, 0));
        assertFalse(attack(player, "onFire"), "in shade");
        player.level.blocks.clear();
        player.inLava = true;
        assertFalse(attack(player, "onFire"), "in lava");
        player.inLava = false;
        assertFalse(attack(player, "fall"));
    }
}
