/*
 * Declares the mod's four items and its one creative tab in two Forge deferred registers, and
 * hands both registers to the mod event bus when the mod is constructed. The umbrella comes from
 * UmbrellaItemSupplier, the three materials are plain items with default properties, and
 * UmbrellaDisplayItemsGenerator fills the tab.
 */
package com.example.umbrella;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** 模组主类：注册伞、伞的材料和创造模式物品栏。 */
@Mod("umbrella")
public final class UmbrellaMod {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.f_256913_, "umbrella");
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "umbrella");

    /**
     * The RegistryObject holds no item until ITEMS has been attached to the mod bus and the item
     * registry has been filled.
     */
    public static final RegistryObject<Item> UMBRELLA = ITEMS.register("umbrella", new UmbrellaItemSupplier());
    public static final RegistryObject<Item> BAMBOO_UMBRELLA_HANDLE = ITEMS.register("bamboo_umbrella_handle", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BAMBOO_UMBRELLA_RIBS = ITEMS.register("bamboo_umbrella_ribs", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> PHANTOM_SPINE = ITEMS.register("phantom_spine", () -> new Item(new Item.Properties()));

    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("umbrella", () -> CreativeModeTab.builder()
        .m_257941_(Component.m_237115_("itemGroup.umbrella"))
        .m_257737_(() -> UMBRELLA.get().m_7968_())
        .m_257501_(new UmbrellaDisplayItemsGenerator())
        .m_257652_());

    public UmbrellaMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Without these two calls neither register hears the registry events, and every
        // RegistryObject above stays empty.
        ITEMS.register(modBus);
        TABS.register(modBus);
    }
}
