/*
 * At the end of each client tick, the handler drains every queued click of the toggle key. It
 * sends one toggle request only if there was a click, a player exists, no screen is open, and
 * either hand holds an umbrella, open or folded. Handles are resolved once in init. toggleKey
 * comes from UmbrellaKeys, and when it is null nothing runs. Any throwable sets failed and
 * disables the key for the session.
 */
package com.example.umbrella.client;

import com.example.umbrella.UmbrellaNet;
import com.example.umbrella.UmbrellaState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client side of the fold binding: when the key was clicked, no screen is open
 * and the player holds an umbrella, ask the server to flip its state.
 */
@Mod.EventBusSubscriber(modid = "umbrella", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UmbrellaKeyHandler {

    private UmbrellaKeyHandler() {}

    private static boolean failed;
    private static boolean ready;
    private static Method getInstance, consume, mMain, mOff;
    private static Field fPlayer, fScreen;

    private static Method named(Class<?> c, int argc, String... names) throws NoSuchMethodException {
        for (String n : names)
            for (Method m : c.getMethods())
                if (m.getName().equals(n) && m.getParameterCount() == argc) return m;
        throw new NoSuchMethodException(Arrays.toString(names));
    }

    /**
     * Tries each name with getField, which sees only public fields, inherited ones included.
     * Misses are skipped, and the exception lists every name tried.
     */
    private static Field field(Class<?> c, String... names) throws NoSuchFieldException {
        for (String n : names) {
            try { return c.getField(n); } catch (NoSuchFieldException ignored) {}
        }
        throw new NoSuchFieldException(Arrays.toString(names));
    }

    private static void init() throws Exception {
        Class<?> mcC = Class.forName("net.minecraft.client.Minecraft");
        getInstance = named(mcC, 0, "m_91087_", "getInstance");
        fPlayer = field(mcC, "f_91074_", "player");
        fScreen = field(mcC, "f_91080_", "screen");
        consume = named(Class.forName("net.minecraft.client.KeyMapping"), 0, "m_90859_", "consumeClick");
        Class<?> livingC = Class.forName("net.minecraft.world.entity.LivingEntity");
        mMain = named(livingC, 0, "m_21205_", "getMainHandItem");
        mOff = named(livingC, 0, "m_21206_", "getOffhandItem");
        ready = true;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The null check comes before init, so a failed or not-yet-run key registration skips all
        // reflection.
        if (failed || UmbrellaKeys.toggleKey == null) return;
        if (event.phase != TickEvent.Phase.END) return;
        try {
            if (!ready) init();
            Object mc = getInstance.invoke(null);
            Object player = fPlayer.get(mc);
            boolean pressed = false;
            while ((boolean) consume.invoke(UmbrellaKeys.toggleKey)) pressed = true;
            if (!pressed || player == null) return;
            if (fScreen.get(mc) != null) return;  // no folding with a menu open
            // isUmbrella rather than isOpenUmbrella, so a folded umbrella can be reopened.
            if (UmbrellaState.isUmbrella(mMain.invoke(player)) || UmbrellaState.isUmbrella(mOff.invoke(player)))
                UmbrellaNet.sendToggle();
        } catch (Throwable t) {
            failed = true;
            System.err.println("[umbrella] fold key disabled: " + t);
        }
    }
}
