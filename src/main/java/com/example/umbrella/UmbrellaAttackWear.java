/*
 * Wears down the umbrella in a server player's main hand by a fixed amount each time that player
 * directly hurts another living entity. The handler finds the damage source's attacker and direct
 * entity by reflection and ignores projectiles and self-damage. It then passes the umbrella check
 * and the durability change to UmbrellaState.
 */
package com.example.umbrella;

import java.lang.reflect.Method;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** 玩家主手持伞直接攻击生物 → 伞耐久 -ATTACK_WEAR。纯反射。 */
@Mod.EventBusSubscriber(modid = "umbrella", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UmbrellaAttackWear {
    private static final int ATTACK_WEAR = 7;
    /**
     * Set on the first failure of any kind and never cleared, so one error disables this feature
     * for as long as the class stays loaded.
     */
    private static boolean off = false;
    private static Class<?> SERVER_PLAYER;
    private UmbrellaAttackWear() {}

    /**
     * Returns the first public no-argument method, in getMethods order, whose name matches any of
     * the given names, or null when none does.
     */
    private static Method find(Class<?> c, String... names){
        for(Method m : c.getMethods()) if(m.getParameterCount()==0)
            for(String n:names) if(m.getName().equals(n)) return m;
        return null;
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent e){
        if(off) return;
        try{
            Object source = e.getSource();
            Object victim = e.getEntity();
            if(source == null || victim == null) return;
            if(SERVER_PLAYER == null) SERVER_PLAYER = Class.forName("net.minecraft.server.level.ServerPlayer");
            Method mGetEntity = find(source.getClass(), "m_7639_", "getEntity");       // 伤害来源实体（攻击者）
            Method mGetDirect = find(source.getClass(), "m_7640_", "getDirectEntity"); // 直接造成伤害的实体（如弹射物）
            // Without an attacker accessor there is nothing to check, but a missing direct-entity
            // accessor only skips the melee test below.
            if(mGetEntity==null) return;
            Object attacker = mGetEntity.invoke(source);
            if(attacker == null || attacker == victim) return;
            if(!SERVER_PLAYER.isInstance(attacker)) return;
            // 只计近战：直接伤害实体必须就是攻击者本人
            if(mGetDirect!=null){ Object dir = mGetDirect.invoke(source); if(dir != attacker) return; }
            if(!UmbrellaState.isUmbrella(UmbrellaState.stackIn(attacker, 0))) return;
            UmbrellaState.hurt(attacker, 0, ATTACK_WEAR);
        }catch(Throwable t){ off = true; System.err.println("[umbrella] attack durability disabled: " + t); }
    }
}
