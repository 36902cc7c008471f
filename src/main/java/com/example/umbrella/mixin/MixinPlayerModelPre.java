package com.example.umbrella.mixin;

import com.example.umbrella.UmbrellaArmDamp;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Low priority so this runs before other mixins on setupAnim.
@Mixin(value = PlayerModel.class, priority = 500)
public class MixinPlayerModelPre {

    /**
     * Injects at HEAD, so the arm pose is saved before setupAnim computes the new one; the Post
     * mixin blends at TAIL.
     */
    @Inject(
        method = "m_6973_(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
        at = @At(value = "HEAD", remap = false),
        require = 0,
        remap = false
    )
    private void umbrella$pre(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Must run before UmbrellaArmDamp.post for the same entity in the same call.
        UmbrellaArmDamp.pre(this, entity);
    }
}
