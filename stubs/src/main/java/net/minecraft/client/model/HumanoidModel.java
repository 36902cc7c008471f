// Stand-in for Minecraft's HumanoidModel (not the game's code): the arms.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart f_102811_ = new ModelPart(); // rightArm
    public final ModelPart f_102812_ = new ModelPart(); // leftArm
}
