/*
 * Posts LivingHurtEvents on the Forge bus and checks that the umbrella wears by seven only when a
 * ServerPlayer strikes another entity directly with it in the main hand. A different direct
 * entity, a hit on oneself, an umbrella in the off hand and a non-player holder each leave the
 * damage unchanged.
 */
package com.example.umbrella;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

class AttackWearTest extends BootedTest {
    /**
     * The DamageSource names the direct entity and the attacker separately. A melee hit passes the
     * same entity as both, while a projectile-like hit passes a different direct entity.
     */
    private static void hurt(LivingEntity victim, Entity direct, Entity attacker) {
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(victim, new DamageSource("player", direct, attacker)));
    }

    @Test
    void onlyAServerPlayersMainHandMeleeHitCostsSeven() {
        ItemStack umbrella = umbrella();
        ServerPlayer player = holding(umbrella);
        LivingEntity mob = new LivingEntity(player.level);
        hurt(mob, player, player);
        assertEquals(7, umbrella.getDamageValue());

        hurt(mob, new Entity(player.level), player);
        assertEquals(7, umbrella.getDamageValue(), "projectile");
        hurt(player, player, player);
        assertEquals(7, umbrella.getDamageValue(), "self-inflicted");

        ItemStack offHand = umbrella();
        ServerPlayer offHolder = holding(ItemStack.EMPTY);
        offHolder.setItemInHand(InteractionHand.OFF_HAND, offHand);
        hurt(mob, offHolder, offHolder);
        assertEquals(0, offHand.getDamageValue(), "off hand");

        ItemStack mobs = umbrella();
        LivingEntity zombie = new LivingEntity(player.level);
        zombie.setItemInHand(InteractionHand.MAIN_HAND, mobs);
        hurt(mob, zombie, zombie);
        assertEquals(0, mobs.getDamageValue(), "non-player attacker");
    }
}
