/*
 * Applies per-player umbrella rules on each player tick, for server players only. The START phase
 * only puts out fire under an open umbrella in sunlight. The END phase enforces the one-umbrella
 * rule, counts held ticks toward durability loss and repeats the fire check. Each rule has its own
 * off flag, so one rule's failure disables only that rule. Reflective lookups are cached in static
 * fields on first use.
 */
package com.example.umbrella;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** 服务端每 tick：持伞耐久流逝 + 单手限制 + 开伞防晒。纯反射。 */
@Mod.EventBusSubscriber(modid = "umbrella", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UmbrellaServerTick {
    /**
     * 600 ticks is 30 seconds at the standard 20 ticks per second.
     */
    private static final int WEAR_INTERVAL_TICKS = 600;
    /**
     * Per-player tick counter kept in a one-element array so it can be incremented in place; weak
     * keys let an entry go once its player object is collected.
     */
    private static final Map<Object,int[]> HELD_TICKS = new WeakHashMap<>();
    // 各功能独立熔断：某一功能出错只关闭该功能，其余照常。
    private static boolean offSingle = false, offWear = false, offSun = false;
    private UmbrellaServerTick() {}

    private static boolean ready = false;
    private static Class<?> SERVER_PLAYER;
    private static Field fPlayer;
    private static Method mSetFireFlag, mSetSharedFlag; private static boolean flagLookedUp = false;
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e){
        try{
        // The class and field are looked up once; if that throws, ready stays false and the lookup
        // is tried again on the next tick.
        if(!ready){ SERVER_PLAYER = Class.forName("net.minecraft.server.level.ServerPlayer"); fPlayer = TickEvent.PlayerTickEvent.class.getField("player"); ready = true; }
        Object p = fPlayer.get(e);
        // Non-server players, such as client-side ones, are skipped.
        if(p == null || !SERVER_PLAYER.isInstance(p)) return;
        if(e.phase == TickEvent.Phase.START){
            // START 只做防晒
            if(!offSun){
                try{ sun(p); }catch(Throwable t){ offSun = true; System.err.println("[umbrella] sun protection disabled: " + t); }
            }
            return;
        }
        if(e.phase != TickEvent.Phase.END) return;
        if(!offSingle){
            try{ UmbrellaState.enforceSingleHand(p); }catch(Throwable t){ offSingle = true; System.err.println("[umbrella] single-hand rule disabled: " + t); }
        }
        if(!offWear){
            try{ wear(p); }catch(Throwable t){ offWear = true; System.err.println("[umbrella] durability timer disabled: " + t); }
        }
        if(!offSun){
            try{ sun(p); }catch(Throwable t){ offSun = true; System.err.println("[umbrella] sun protection disabled: " + t); }
        }
        }catch(Throwable t){ System.err.println("[umbrella] server tick error: " + t); }
    }

    /** 持伞耐久流逝：拿着伞每 600 tick 扣 1 点。 */
    private static void wear(Object player) throws Exception {
        int h = UmbrellaState.heldHand(player);
        if(h < 0){ HELD_TICKS.remove(player); return; }
        // Worked example: holding an umbrella from the first END tick, the count reaches 600 on
        // the 600th tick, takes 1 durability and restarts at 0. Moving the umbrella between hands
        // keeps the count, but any tick with no umbrella in either hand resets it.
        int[] n = HELD_TICKS.computeIfAbsent(player, p -> new int[1]);
        n[0]++;
        if(n[0] >= WEAR_INTERVAL_TICKS){ n[0] = 0; UmbrellaState.hurt(player, h, 1); }
    }

    /** 手持开伞且暴露在阳光下时灭火。 */
    private static void sun(Object player) throws Exception {
        int h = UmbrellaState.heldHand(player);
        if(h < 0) return;
        if(!UmbrellaState.isOpenUmbrella(UmbrellaState.stackIn(player, h))) return;
        if(UmbrellaState.inLava(player)) return; // 岩浆里不灭火
        if(UmbrellaState.exposedToSun(player)){
            UmbrellaState.clearFire(player);
            clearFireFlag(player); // 同时清除着火的共享标志（索引 0）
        }
    }

    /** 反射清除 Entity 的着火共享标志。首次调用时按方法名和参数类型查找
     *  setSharedFlagOnFire(boolean) 或 setSharedFlag(int,boolean)，前者优先。出错则放弃。 */
    private static void clearFireFlag(Object entity){
        try{
            // flagLookedUp is set before the search, so the search runs at most once even if it
            // finds nothing or throws.
            if(!flagLookedUp){ flagLookedUp = true;
                Class<?> ent = Class.forName("net.minecraft.world.entity.Entity");
                for(Method m : ent.getDeclaredMethods()){
                    String n = m.getName(); Class<?>[] pt = m.getParameterTypes();
                    // Declared methods include non-public ones, hence setAccessible; if several
                    // match, the last one scanned is kept.
                    if((n.equals("m_146868_") || n.equals("setSharedFlagOnFire")) && pt.length==1 && pt[0]==boolean.class){ m.setAccessible(true); mSetFireFlag = m; }
                    else if((n.equals("m_20115_") || n.equals("setSharedFlag")) && pt.length==2 && pt[0]==int.class && pt[1]==boolean.class){ m.setAccessible(true); mSetSharedFlag = m; }
                }
            }
            // After any failure both cached methods are cleared, and because flagLookedUp stays
            // true, the flag is never set again.
            if(mSetFireFlag != null) mSetFireFlag.invoke(entity, false);
            else if(mSetSharedFlag != null) mSetSharedFlag.invoke(entity, 0, false);
        }catch(Throwable ignored){ mSetFireFlag = null; mSetSharedFlag = null; }
    }
}
