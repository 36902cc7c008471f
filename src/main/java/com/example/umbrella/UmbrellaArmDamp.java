package com.example.umbrella;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;

/**
 * 持伞手臂的动作阻尼：在 PlayerModel 姿态计算前后分别调用 pre/post，
 * 先保存持伞手臂的原姿态，再把新姿态按 0.15 的比例向原姿态混合，最后同步到袖子。
 */
public class UmbrellaArmDamp {

    /** 0-5 右臂（xRot/yRot/zRot/x/y/z），6-11 左臂；正在渲染的玩家自己的那份 */
    private static float[] saved = new float[12];
    /** A player's own damped pose, and which of its arms held an umbrella on its last frame. */
    private static final class Pose { final float[] saved = new float[12]; boolean right, left; }
    /** Each player's own pose, since one PlayerModel renders every player. */
    private static final Map<Object, Pose> POSES = new WeakHashMap<>();
    /**
     * Set by pre and cleared at the end of post, so a post with no matching pre blends nothing.
     */
    private static boolean holdRight, holdLeft;

    private static void save(ModelPart p, int b){
        saved[b]=p.f_104203_; saved[b+1]=p.f_104204_; saved[b+2]=p.f_104205_;
        saved[b+3]=p.f_104200_; saved[b+4]=p.f_104201_; saved[b+5]=p.f_104202_;
    }
    private static void blend(ModelPart p, int b){
        // Each call moves the stored pose 15% of the way toward the new pose and writes that back,
        // e.g. saved 0, new 1.0 gives 0.15, then 0.2775 next frame.
        saved[b]+=(p.f_104203_-saved[b])*0.15F; p.f_104203_=saved[b];
        saved[b+1]+=(p.f_104204_-saved[b+1])*0.15F; p.f_104204_=saved[b+1];
        saved[b+2]+=(p.f_104205_-saved[b+2])*0.15F; p.f_104205_=saved[b+2];
        saved[b+3]+=(p.f_104200_-saved[b+3])*0.15F; p.f_104200_=saved[b+3];
        saved[b+4]+=(p.f_104201_-saved[b+4])*0.15F; p.f_104201_=saved[b+4];
        saved[b+5]+=(p.f_104202_-saved[b+5])*0.15F; p.f_104202_=saved[b+5];
    }

    /** 姿态计算前：取该玩家持伞手臂上一帧的姿态（刚开始持伞时取模型中的姿态） */
    public static void pre(Object pm, Object p){
        holdRight = UmbrellaState.armHolds(p, true);
        holdLeft  = UmbrellaState.armHolds(p, false);
        if(!holdRight && !holdLeft){ POSES.remove(p); return; }
        // A player holding an umbrella keeps its own pose from frame to frame; an arm's pose left in
        // the shared model is only taken on the first frame that arm holds one.
        Pose own = POSES.computeIfAbsent(p, k -> new Pose());
        saved = own.saved;
        // The right arm's six values go in slots 0-5 and the left arm's in slots 6-11, so the base
        // index must match in post.
        if(holdRight && !own.right) save(((PlayerModel)pm).f_102811_, 0);
        if(holdLeft && !own.left)  save(((PlayerModel)pm).f_102812_, 6);
        own.right = holdRight; own.left = holdLeft;
    }

    /** 姿态计算后：仅对持伞手臂平滑，再把手臂姿态复制到袖子 */
    public static void post(Object pm, Object p){
        PlayerModel model=(PlayerModel)pm;
        // The sleeve is copied after blending so it follows the damped arm rather than the raw
        // pose.
        if(holdRight){ blend(model.f_102811_, 0); model.f_103375_.m_104315_(model.f_102811_); }
        if(holdLeft ){ blend(model.f_102812_, 6); model.f_103374_.m_104315_(model.f_102812_); }
        // Both flags are reset so a later post without pre leaves the arms untouched.
        holdRight=false; holdLeft=false;
    }
}
