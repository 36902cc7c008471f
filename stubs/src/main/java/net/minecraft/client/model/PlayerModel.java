// Stand-in for Minecraft's PlayerModel (not the game's code): the sleeves.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_ = new ModelPart(); // leftSleeve
    public final ModelPart f_103375_ = new ModelPart(); // rightSleeve
}
