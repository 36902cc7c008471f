/*
 * On the END phase of each player tick, guard reads the player's WORLD water-temperature modifier
 * and records its value in LAST. While the player is sheltered, a lower value is pushed back up to
 * the recorded one, and a modifier with no record is removed. init runs once before the phase
 * check and resolves every class and method. A missing class is reported as the guard being off,
 * any other throwable as disabled, and either way failed stops all later ticks.
 */
package com.example.umbrella;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cold Sweat support: while an open umbrella is held outside water, the player's
 * WORLD WaterTempModifier is kept from dropping below the last value seen, so
 * rain can't lower it. Everything is looked up reflectively; without Cold Sweat
 * the guard switches itself off.
 */
@Mod.EventBusSubscriber(modid = "umbrella", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UmbrellaWetnessGuard {
    private static final String UMBRELLA_ID = "item.umbrella.umbrella";

    private UmbrellaWetnessGuard() {}

    /**
     * Last accepted WORLD water temperature per player; weak keys let players who leave be
     * collected. Synchronized, as client and server threads both tick players in single-player.
     */
    private static final Map<Object, Double> LAST = Collections.synchronizedMap(new WeakHashMap<>());
    private static boolean failed;
    private static boolean ready;
    /**
     * Temperature API classes, resolved by name so the mod loads without them.
     */
    private static Class<?> temperature, trait, waterMod;
    private static Object worldTrait;
    private static Method getModifier, getTemp, setTemp;
    private static Method mMain, mOff, mGetItem, mDescId, mInWater, removeMods;
    private static Field fPlayer;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (failed) return;
        try {
            if (!ready) init();
            if (event.phase != TickEvent.Phase.END) return;
            Object player = fPlayer.get(event);
            if (player == null) return;
            guard(player);
        } catch (ClassNotFoundException e) {
            failed = true;
            System.out.println("[umbrella] wetness guard off (class missing: " + e.getMessage() + ")");
        } catch (Throwable t) {
            failed = true;
            System.err.println("[umbrella] wetness guard disabled: " + t);
        }
    }

    /**
     * Same first-match search as a name list lookup, but it throws an unchecked exception, so a
     * missing method lands in the generic Throwable branch rather than the class-missing notice.
     */
    private static Method find(Class<?> c, int argc, String... names) {
        for (String n : names)
            for (Method m : c.getMethods())
                if (m.getName().equals(n) && m.getParameterCount() == argc) return m;
        throw new IllegalStateException("method not found: " + Arrays.toString(names) + " in " + c.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void init() throws Exception {
        temperature = Class.forName("com.momosoftworks.coldsweat.api.util.Temperature");
        trait = Class.forName("com.momosoftworks.coldsweat.api.util.Temperature$Trait");
        waterMod = Class.forName("com.momosoftworks.coldsweat.api.temperature.modifier.WaterTempModifier");
        // The raw cast lets Enum.valueOf accept a Class<?>; a missing WORLD constant throws and
        // disables the guard.
        worldTrait = Enum.valueOf((Class) trait, "WORLD");
        Class<?> livingC = Class.forName("net.minecraft.world.entity.LivingEntity");
        // Pick the getModifier(entity, Trait, Class) overload.
        for (Method m : temperature.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            // The first parameter only has to accept a LivingEntity, so an overload taking a
            // supertype also matches; break keeps the first hit in getMethods order.
            if (m.getName().equals("getModifier") && p.length == 3
                    && p[0].isAssignableFrom(livingC) && p[1] == trait && p[2] == Class.class) {
                getModifier = m;
                break;
            }
        }
        if (getModifier == null) throw new IllegalStateException("Temperature.getModifier not found");
        getTemp = waterMod.getMethod("getTemperature");
        setTemp = waterMod.getMethod("setTemperature", double.class);
        mMain = find(livingC, 0, "m_21205_", "getMainHandItem");
        mOff = find(livingC, 0, "m_21206_", "getOffhandItem");
        mGetItem = find(Class.forName("net.minecraft.world.item.ItemStack"), 0, "m_41720_", "getItem");
        mDescId = find(Class.forName("net.minecraft.world.item.Item"), 0, "m_5524_", "getDescriptionId");
        mInWater = find(Class.forName("net.minecraft.world.entity.Entity"), 0, "m_20069_", "isInWater");
        for (Method m : temperature.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            // Only the Trait and Class parameters are checked here; the first parameter's type is
            // not.
            if (m.getName().equals("removeModifiers") && p.length == 3
                    && p[1] == trait && p[2] == Class.class) { removeMods = m; break; }
        }
        if (removeMods == null) throw new IllegalStateException("Temperature.removeModifiers not found");
        fPlayer = TickEvent.PlayerTickEvent.class.getField("player");
        ready = true;
        System.out.println("[umbrella] rain wetness guard active");
    }

    // True if either hand holds an open umbrella.
    private static boolean holdsUmbrella(Object player) throws Exception {
        return UmbrellaState.isOpenUmbrella(mMain.invoke(player))
                || UmbrellaState.isOpenUmbrella(mOff.invoke(player));
    }

    private static void guard(Object player) throws Exception {
        // Static method, so the receiver is null; the API returns an Optional of the modifier.
        Optional<?> opt = (Optional<?>) getModifier.invoke(null, player, worldTrait, waterMod);
        // No modifier means nothing to guard; forgetting the record makes a later modifier start
        // without a reference.
        if (opt.isEmpty()) { LAST.remove(player); return; }
        Object mod = opt.get();
        double cur = (double) getTemp.invoke(mod);
        Double ref = LAST.get(player);
        boolean sheltered = holdsUmbrella(player) && !(boolean) mInWater.invoke(player);
        if (sheltered) {
            // LAST is also cleared here, so while shelter lasts each newly appearing modifier
            // meets a null reference and is removed again.
            if (ref == null) {
                // No earlier value to hold on to: drop the modifier altogether.
                removeMods.invoke(null, player, worldTrait, waterMod);
                LAST.remove(player);
                return;
            }
            // Example: with ref 0.5 and cur 0.3, the modifier is set back to 0.5 and 0.5 is
            // stored. With cur 0.7, the value is kept and 0.7 is stored, so the reference can only
            // rise while sheltered.
            if (cur < ref) {
                setTemp.invoke(mod, ref.doubleValue());
                cur = ref;
            }
        }
        // Unsheltered ticks store the current value as is, so drops outside shelter become the new
        // reference.
        LAST.put(player, cur);
    }
}
