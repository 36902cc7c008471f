// Stand-in for the game's start (not Minecraft's or Forge's code): loads the mod the way Forge does, then plays a
// short session that reaches each of the mod's jobs once, one line a step. Tests boot the mod through it too.
package host;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.example.umbrella.UmbrellaArmDamp;
import com.momosoftworks.coldsweat.api.temperature.modifier.WaterTempModifier;
import com.momosoftworks.coldsweat.api.util.Temperature;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Launcher {
    private Launcher() {}
    private static boolean booted;

    /** Constructs the @Mod class, registers the event subscribers, fills the registries and posts the setup events. */
    public static synchronized void boot() throws Exception {
        if (booted) return;
        booted = true;
        List<Class<?>> classes = modClasses();
        for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Every subscriber class is registered whatever sides its annotation names, unlike
            // Forge, which skips a class whose EventBusSubscriber value leaves out the running
            // side.
            if (s != null) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // A single RegisterEvent covers all registries here, whereas Forge fires it once for each
        // registry and passes that registry's key.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
    }

    /** The classes in each class-path folder that holds a META-INF/mods.toml, as Forge scans a mod file. */
    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = Launcher.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                // Forge finds subscribers in annotation data scanned from the mod file without
                // loading the classes. Here every class file is loaded, uninitialized, through the
                // class loader.
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class")).sorted()::iterator) {
                    String name = root.relativize(f).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        return classes;
    }

    /** Clicks the keys bound to this key code, then runs a client tick. */
    public static void pressKey(int key) {
        for (KeyMapping k : Minecraft.m_91087_().keyMappings) if (k.key == key) k.click();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Runs the player's server ticks. */
    public static void tick(Player player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    /** Attacks the entity with damage of this message id; true when the attack was canceled. */
    public static boolean attack(LivingEntity entity, String msgId) {
        return MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, new DamageSource(msgId, null, null)));
    }

    private static void say(String line) { System.out.println("[session] " + line); }

    public static void main(String[] args) throws Exception {
        boot();
        CreativeModeTab tab = Registry.of(Registries.f_279569_).get(new ResourceLocation("umbrella", "umbrella"));
        List<ItemStack> items = tab.getDisplayItems();
        say("creative tab " + tab.getDisplayName().key() + ", icon " + tab.getIconItem() + ": " + items);

        Level level = new Level();
        ServerPlayer player = new ServerPlayer(level);
        ItemStack umbrella = items.get(0).m_41777_();
        player.setItemInHand(InteractionHand.MAIN_HAND, umbrella);
        Minecraft.m_91087_().f_91074_ = player;
        say("a right-handed player on a sunny day takes " + umbrella + " from the tab");

        pressKey(72);
        say("fold key pressed: tag " + umbrella.m_41783_());
        pressKey(72);
        say("fold key pressed again: tag " + umbrella.m_41783_());

        player.setItemInHand(InteractionHand.OFF_HAND, items.get(0).m_41777_());
        tick(player, 1);
        say("a second umbrella in the off hand, one tick: off hand " + player.m_21206_()
                + ", inventory slot 0 " + player.m_150109_().items.get(0));
        tick(player, 599);
        say("held for 600 ticks: damage " + umbrella.getDamageValue());

        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(new LivingEntity(level), new DamageSource("player", player, player)));
        say("melee hit on a mob: damage " + umbrella.getDamageValue());

        BlockPos stone = new BlockPos(1, 64, 0);
        level.blocks.add(stone);
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player))) level.blocks.remove(stone);
        say("block broken: damage " + umbrella.getDamageValue());

        player.setSecondsOnFire(8);
        boolean burnCanceled = attack(player, "onFire");
        tick(player, 1);
        say("burning in the sun: onFire damage canceled " + burnCanceled + ", on fire after a tick " + player.isOnFire());

        say("water damage: canceled " + attack(player, "hurt_by_water"));

        WaterTempModifier water = new WaterTempModifier(0.3);
        Temperature.addModifier(player, water, Temperature.Trait.WORLD);
        player.inWater = true;
        tick(player, 1);
        player.inWater = false;
        water.setTemperature(0.1);
        tick(player, 1);
        say("Cold Sweat: water modifier 0.3 seen in water, lowered to 0.1 by rain under the open umbrella, after a tick "
                + water.getTemperature());

        // What the woven PlayerModel.setupAnim does: pre at its head, the pose it computes, post at its tail.
        PlayerModel<Player> model = new PlayerModel<>();
        UmbrellaArmDamp.pre(model, player);
        model.f_102811_.f_104203_ = 1F;
        UmbrellaArmDamp.post(model, player);
        say("arm frame: the umbrella arm posed from xRot 0 to 1 moves to " + model.f_102811_.f_104203_
                + ", its sleeve to " + model.f_103375_.f_104203_);
    }
}
