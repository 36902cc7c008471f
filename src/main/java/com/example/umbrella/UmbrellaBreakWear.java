/*
 * Takes 5 durability from the umbrella in a player's main hand whenever that player breaks a
 * block, reading the event's player by reflection.
 */
package com.example.umbrella;

import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** 主手拿伞破坏方块 → 伞耐久 -5。纯反射。 */
@Mod.EventBusSubscriber(modid = "umbrella", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UmbrellaBreakWear {
    /**
     * The first error of any kind turns the handler off for good.
     */
    private static boolean off = false;
    private UmbrellaBreakWear() {}

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent e){
        if(off) return;
        try{
            Object player = e.getClass().getMethod("getPlayer").invoke(e);
            if(player == null) return;
            if(UmbrellaState.isUmbrella(UmbrellaState.stackIn(player, 0))) UmbrellaState.hurt(player, 0, 5);
        }catch(Throwable t){ off = true; System.err.println("[umbrella] block-break wear disabled: " + t); }
    }
}
