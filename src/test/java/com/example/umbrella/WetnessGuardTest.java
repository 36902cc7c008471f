/*
 * Checks how an open umbrella treats the water temperature modifier over player ticks. Out of
 * water, with no earlier value to go back to, the modifier is removed. Once a value has been seen
 * in water, a later fall is put back to it while a rise stands. Without the umbrella the value is
 * left alone.
 */
package com.example.umbrella;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.momosoftworks.coldsweat.api.temperature.modifier.WaterTempModifier;
import com.momosoftworks.coldsweat.api.util.Temperature;

import host.Launcher;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class WetnessGuardTest extends BootedTest {
    @Test
    void openUmbrellaOutOfWaterUndoesAFallOfTheWaterTemperature() {
        ServerPlayer player = holding(umbrella());
        WaterTempModifier water = new WaterTempModifier(0.5);
        Temperature.addModifier(player, water, Temperature.Trait.WORLD);
        Launcher.tick(player, 1);
        assertTrue(Temperature.getModifier(player, Temperature.Trait.WORLD, WaterTempModifier.class).isEmpty(),
            "sheltered with no value seen before");

        Temperature.addModifier(player, water, Temperature.Trait.WORLD);
        player.inWater = true;
        Launcher.tick(player, 1);
        water.setTemperature(0.2);
        Launcher.tick(player, 1);
        // In water the umbrella leaves the value as it is, and the 0.2 seen on this tick becomes
        // the value to restore.
        assertEquals(0.2, water.getTemperature(), "in water");
        player.inWater = false;
        water.setTemperature(0.1);
        Launcher.tick(player, 1);
        // 0.1 is below the 0.2 last seen, so it is raised back to 0.2.
        assertEquals(0.2, water.getTemperature());
        water.setTemperature(0.4);
        Launcher.tick(player, 1);
        assertEquals(0.4, water.getTemperature(), "a rise is kept");

        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        water.setTemperature(0.1);
        Launcher.tick(player, 1);
        assertEquals(0.1, water.getTemperature(), "without the umbrella");
    }
}
