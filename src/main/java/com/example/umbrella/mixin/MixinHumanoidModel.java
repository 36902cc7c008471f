/*
 * Overwrites an arm pose at the end of two HumanoidModel methods: when UmbrellaState.armHolds
 * reports that the entity holds an umbrella in that arm, the arm part's three fields are set to
 * fixed values.
 */
package com.example.umbrella.mixin;

import com.example.umbrella.UmbrellaState;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Raises the arm that holds an umbrella after the vanilla arm pose has been applied.
 */
@Mixin(value = HumanoidModel.class, remap = false)
public abstract class MixinHumanoidModel {

    /**
     * TAIL means these values replace whatever the targeted method set; require = 0 lets loading
     * continue without this hook if no method matches the signature.
     */
    @Inject(method = "m_102875_(Lnet/minecraft/world/entity/LivingEntity;)V", at = @At("TAIL"), remap = false, require = 0)
    private void umbrella$poseRight(LivingEntity livingEntity, CallbackInfo ci) {
        // The boolean picks the side: true here, false in the left-hand hook.
        if (UmbrellaState.armHolds(livingEntity, true)) {
            ModelPart arm = ((HumanoidModel<?>) (Object) this).f_102811_;
            arm.f_104203_ = -0.9f;
            // The first value is shared with the left hook, while this value and the next are
            // negated there, so the two poses mirror each other.
            arm.f_104204_ = -0.1f;
            arm.f_104205_ = -0.06f;
        }
    }

    @Inject(method = "m_102878_(Lnet/minecraft/world/entity/LivingEntity;)V", at = @At("TAIL"), remap = false, require = 0)
    private void umbrella$poseLeft(LivingEntity livingEntity, CallbackInfo ci) {
        if (UmbrellaState.armHolds(livingEntity, false)) {
            ModelPart arm = ((HumanoidModel<?>) (Object) this).f_102812_;
            arm.f_104203_ = -0.9f;
            arm.f_104204_ = 0.1f;
            arm.f_104205_ = 0.06f;
        }
    }
}
