package com.example.umbrella.mixin;

import com.example.umbrella.UmbrellaArmDamp;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// High priority so this runs after other mixins on setupAnim.
@Mixin(value = PlayerModel.class, priority = 1500)
public class MixinPlayerModelPost {

    /**
     * Injects at TAIL, after setupAnim has computed the pose; the Pre mixin injects at HEAD of the
     * same method.
     */
    @Inject(
        method = "m_6973_(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
        at = @At(value = "TAIL", remap = false),
        require = 0,
        remap = false
    )
    private void umbrella$post(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Must run after UmbrellaArmDamp.pre for the same entity in the same call.
        UmbrellaArmDamp.post(this, entity);
    }
}
