// Stand-in for Minecraft's ModelPart (not the game's code): the pose, no geometry.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float f_104200_, f_104201_, f_104202_; // x, y, z
    public float f_104203_, f_104204_, f_104205_; // xRot, yRot, zRot

    public void m_104315_(ModelPart from) { // copyFrom
        f_104203_ = from.f_104203_; f_104204_ = from.f_104204_; f_104205_ = from.f_104205_;
        f_104200_ = from.f_104200_; f_104201_ = from.f_104201_; f_104202_ = from.f_104202_;
    }
}
