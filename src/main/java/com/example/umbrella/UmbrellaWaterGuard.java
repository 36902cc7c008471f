/*
 * Each living attack event is classified from the string form of its damage source, then the hurt
 * entity's hands and water state are checked before the event is cancelled. The first event calls
 * init, which resolves every reflective handle and only then sets ready. Any throwable, whether
 * from lookup or invocation, sets failed, and every later event returns at once.
 */
package com.example.umbrella;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cancels water damage (hurt_by_water / no_water_for_gills) to an entity that
 * holds an open umbrella outside water, and on-fire damage while it is exposed
 * to the sun and not in lava. Minecraft members are looked up reflectively.
 */
@Mod.EventBusSubscriber(modid = "umbrella", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UmbrellaWaterGuard {

    private UmbrellaWaterGuard() {}

    /**
     * Set once anything throws and never cleared, so the guard stays off for the rest of the run.
     */
    private static boolean failed;
    private static boolean ready;
    private static Method getSource;
    private static Method getEntity;
    private static Method mMain, mOff, mInWater;
    /**
     * Counts diagnostic prints: only events that pass the damage-kind filter are printed, and
     * printing stops after six.
     */
    private static int logged;

    /**
     * Tries the names in the given order, scanning public methods (inherited ones included) for a
     * matching name and parameter count, so an earlier name wins when both exist.
     */
    private static Method named(Class<?> c, int argc, String... names) throws NoSuchMethodException {
        for (String n : names)
            for (Method m : c.getMethods())
                if (m.getName().equals(n) && m.getParameterCount() == argc) return m;
        throw new NoSuchMethodException(Arrays.toString(names) + " in " + c.getName());
    }

    /**
     * getSource and getEntity are looked up on the runtime class of the first event, so they bind
     * to that class.
     */
    private static void init(Object event) throws Exception {
        getSource = event.getClass().getMethod("getSource");
        getEntity = event.getClass().getMethod("getEntity");
        Class<?> livingC = Class.forName("net.minecraft.world.entity.LivingEntity");
        mMain = named(livingC, 0, "m_21205_", "getMainHandItem");
        mOff = named(livingC, 0, "m_21206_", "getOffhandItem");
        Class<?> entityC = Class.forName("net.minecraft.world.entity.Entity");
        mInWater = named(entityC, 0, "m_20069_", "isInWater");
        ready = true;
        System.out.println("[umbrella] rain-damage guard active");
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (failed) return;
        try {
            if (!ready) init(event);
            // A null source becomes "null", which matches neither pattern, so the event passes
            // untouched.
            String src = String.valueOf(getSource.invoke(event));
            // The damage kind is recognised from the source's string form.
            boolean isWater = src.contains("no_water_for_gills") || src.contains("hurt_by_water");
            boolean isBurn = src.contains("(onFire)");
            if (!isWater && !isBurn) return;
            Object entity = getEntity.invoke(event);
            if (entity == null) return;
            boolean hasUmbrella = UmbrellaState.isOpenUmbrella(mMain.invoke(entity))
                    || UmbrellaState.isOpenUmbrella(mOff.invoke(entity));
            boolean inWater = (boolean) mInWater.invoke(entity);
            if (logged < 6) {
                logged++;
                System.out.println("[umbrella] damage seen: " + src + " umbrella=" + hasUmbrella + " inWater=" + inWater);
            }
            if (!hasUmbrella) return;
            if (isWater && inWater) return;  // the umbrella gives no shelter inside water
            // Fire damage is only cancelled when the entity is out of lava and exposed to the sun,
            // so an umbrella held in shade leaves burning damage in place.
            if (isBurn && (UmbrellaState.inLava(entity) || !UmbrellaState.exposedToSun(entity))) return;
            event.setCanceled(true);
        } catch (Throwable t) {
            failed = true;
            System.err.println("[umbrella] rain-damage guard disabled: " + t);
        }
    }
}
