// Stand-in for Forge's RegistryObject (not Forge's code): looks its entry up in the registry.
package net.minecraftforge.registries;

import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> {
    private final ResourceKey<? extends Registry<? super T>> registry;
    private final ResourceLocation id;

    RegistryObject(ResourceKey<? extends Registry<? super T>> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }
    @SuppressWarnings("unchecked")
    public T get() {
        // Looks the entry up on every call; Forge keeps the value it resolved.
        Object value = Registry.of((ResourceKey<Registry<Object>>) registry).get(id);
        return (T) Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
    }
}
