/*
 * Sets up a SimpleChannel during common setup whose only message is an empty Toggle, which the
 * client sends with sendToggle. On the receiving side, the handler queues the toggle as work and
 * then flips the open state of the sender's held umbrella through UmbrellaState. Every step runs
 * through reflection. Any setup failure leaves channel null, and sendToggle then sends nothing.
 */
package com.example.umbrella;

import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * 客户端 → 服务端 切换伞开合的网络通道（Forge SimpleChannel，全反射）。
 * C2S Toggle 让服务端执行开合，以服务端为准。
 */
@Mod.EventBusSubscriber(modid = "umbrella", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class UmbrellaNet {
    /**
     * Both are set only by onCommonSetup, and its catch resets channel to null, so a non-null
     * channel always comes with a non-null sendToServer.
     */
    private static Object channel; private static Method sendToServer;
    private UmbrellaNet(){}

    /** 空消息：仅作切换信号 */
    public static final class Toggle {}

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent e){
        try{
            Class<?> rl = Class.forName("net.minecraft.resources.ResourceLocation");
            Object id = rl.getConstructor(String.class, String.class).newInstance("umbrella", "main");
            Class<?> nr = Class.forName("net.minecraftforge.network.NetworkRegistry");
            // 按参数个数找 newSimpleChannel（id、协议版本 Supplier、客户端/服务端版本 Predicate）
            Method newChan = null;
            // Takes the first four-parameter overload; if there is none, newChan stays null and
            // the invoke below throws into the catch.
            for(Method m : nr.getMethods()) if(m.getName().equals("newSimpleChannel") && m.getParameterCount()==4){ newChan = m; break; }
            Supplier v1 = () -> "1";
            // Accepts every version string the other side reports.
            Predicate pv = ver -> true;
            channel = newChan.invoke(null, id, v1, pv, pv);

            // encode(toggle, buf)：无 payload
            BiConsumer enc = (msg, buf) -> {};
            // decode(buf) -> Toggle
            Function dec = buf -> new Toggle();
            // handle(toggle, contextSupplier)：enqueueWork(切换) + setPacketHandled
            BiConsumer hnd = (msg, ctxSup) -> {
                try{
                    Object ctx = ((Supplier<?>) ctxSup).get();
                    Method enqueue = ctx.getClass().getMethod("enqueueWork", Runnable.class);
                    Method getSender = ctx.getClass().getMethod("getSender");
                    // The sender is read inside the queued task, and a null sender is ignored.
                    enqueue.invoke(ctx, (Runnable) () -> {
                        try{
                            Object sp = getSender.invoke(ctx);
                            if(sp != null) UmbrellaState.toggleHeld(sp);
                        }catch(Throwable x){ System.err.println("[umbrella] toggle failed: " + x); }
                    });
                    // Marked handled right after queuing, before the queued toggle itself has run.
                    ctx.getClass().getMethod("setPacketHandled", boolean.class).invoke(ctx, true);
                }catch(Throwable t){ System.err.println("[umbrella] packet handler failed: " + t); }
            };
            // registerMessage(int index, Class<MSG>, BiConsumer, Function, BiConsumer)
            Method regMsg = null;
            for(Method m : channel.getClass().getMethods()) if(m.getName().equals("registerMessage") && m.getParameterCount()==5 && m.getParameterTypes()[1]==Class.class){ regMsg = m; break; }
            // Registered at index 0 as the channel's only message type.
            regMsg.invoke(channel, 0, Toggle.class, enc, dec, hnd);
            sendToServer = channel.getClass().getMethod("sendToServer", Object.class);
            System.out.println("[umbrella] network channel ready");
        }catch(Throwable t){ channel = null; System.err.println("[umbrella] network setup failed: " + t); }
    }

    /** 客户端开合时发给服务端执行 */
    public static void sendToggle(){
        try{
            // Send failures are logged and swallowed, so callers never see an exception.
            if(channel != null) sendToServer.invoke(channel, new Toggle());
        }catch(Throwable t){ System.err.println("[umbrella] send failed: " + t); }
    }
}
