// Stand-in for Forge's SimpleChannel (not Forge's code): sendToServer writes the message's index and body,
// reads them back on the integrated server and hands the message to its handler, with the client's player as sender.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    /**
     * Handles the message at once on this thread, where Forge sends the bytes over the connection.
     */
    public <MSG> void sendToServer(MSG message) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        write(find(m -> m.type == message.getClass()), message, buf);
        int index = buf.readByte();
        Message<?> received = find(m -> m.index == index);
        // Sender is null unless the client's player is a ServerPlayer; Forge gives the server's
        // player.
        ServerPlayer sender = Minecraft.m_91087_().f_91074_ instanceof ServerPlayer p ? p : null;
        handle(received, buf, new NetworkEvent.Context(sender));
    }

    private Message<?> find(Predicate<Message<?>> match) {
        return messages.stream().filter(match).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("message not registered on " + name));
    }
    @SuppressWarnings("unchecked")
    private static <M> void write(Message<M> m, Object message, FriendlyByteBuf buf) {
        buf.writeByte(m.index);
        m.encoder.accept((M) message, buf);
    }
    private static <M> void handle(Message<M> m, FriendlyByteBuf buf, NetworkEvent.Context context) {
        m.handler.accept(m.decoder.apply(buf), () -> context);
    }
}
