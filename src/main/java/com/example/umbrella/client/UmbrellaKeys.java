/*
 * During the mod-bus key-mapping registration event, the fold key mapping is built reflectively
 * and stored in toggleKey, where UmbrellaKeyHandler polls it each client tick.
 */
package com.example.umbrella.client;

import java.lang.reflect.Method;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "umbrella", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class UmbrellaKeys {

    private UmbrellaKeys() {}

    /**
     * Package-private so UmbrellaKeyHandler can read it. It stays null until registration succeeds
     * and is reset to null on any failure, which keeps the handler idle.
     */
    static Object toggleKey;

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        try {
            Class<?> kmC = Class.forName("net.minecraft.client.KeyMapping");
            toggleKey = kmC.getConstructor(String.class, int.class, String.class)
                    .newInstance("key.umbrella.toggle", 72, "key.categories.umbrella");  // GLFW_KEY_H
            // The mapping is passed to the first public one-argument method named register, and
            // the search stops after that call.
            for (Method m : event.getClass().getMethods()) {
                if (m.getName().equals("register") && m.getParameterCount() == 1) {
                    m.invoke(event, toggleKey);
                    return;
                }
            }
        } catch (Throwable t) {
            toggleKey = null;
            System.err.println("[umbrella] key registration failed: " + t);
        }
    }
}
