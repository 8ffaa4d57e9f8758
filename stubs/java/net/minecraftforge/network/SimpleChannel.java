// Stand-in for Forge's simple channel: only what the mod and the launcher call.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Messages by class. Sending encodes a message into a buffer and decodes it again before the
 * other side's consumer runs, in this JVM, at once.
 */
public final class SimpleChannel {
    private final Identifier name;
    private final int version;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    SimpleChannel(Identifier name, int version) {
        this.name = name;
        this.version = version;
    }

    public Identifier name() {
        return name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) {
        return new MessageBuilder<>(type, direction);
    }

    public SimpleChannel build() {
        return this;
    }

    /** The registered message classes with their direction, in registration order. */
    public Map<Class<?>, NetworkDirection> messageTypes() {
        Map<Class<?>, NetworkDirection> out = new LinkedHashMap<>();
        messages.forEach((k, v) -> out.put(k, v.direction));
        return out;
    }

    /** Encodes and decodes a message as the wire would, without delivering it. */
    @SuppressWarnings("unchecked")
    public <M> M roundTrip(M message) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        m.encoder.accept(message, buf);
        M decoded = m.decoder.apply(buf);
        if (buf.isReadable()) throw new IllegalStateException("Bytes left after decoding " + message.getClass().getSimpleName());
        return decoded;
    }

    /** Sends to the target: a player's client (if it has one here) or the server as the local player. */
    @SuppressWarnings("unchecked")
    public void send(Object message, PacketDistributor.PacketTarget target) {
        Message<Object> m = (Message<Object>) messages.get(message.getClass());
        NetworkDirection wanted = target.toServer() ? NetworkDirection.PLAY_TO_SERVER : NetworkDirection.PLAY_TO_CLIENT;
        if (m == null || m.direction != wanted) {
            throw new IllegalArgumentException("Cannot send " + message.getClass().getSimpleName() + " " + wanted);
        }
        Object decoded = roundTrip(message);
        if (target.toServer()) {
            m.consumer.accept(decoded, new CustomPayloadEvent.Context(Minecraft.getInstance().player));
        } else {
            target.player().connection.send(decoded);
            if (target.player().connection.client != null) m.consumer.accept(decoded, new CustomPayloadEvent.Context(null));
        }
    }

    private record Message<M>(NetworkDirection direction, BiConsumer<M, RegistryFriendlyByteBuf> encoder,
                              Function<RegistryFriendlyByteBuf, M> decoder, BiConsumer<M, CustomPayloadEvent.Context> consumer) {
    }

    /** Collects one message's codec and consumer. */
    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, RegistryFriendlyByteBuf> encoder;
        private Function<RegistryFriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        MessageBuilder(Class<M> type, NetworkDirection direction) {
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, RegistryFriendlyByteBuf> e) {
            encoder = e;
            return this;
        }

        public MessageBuilder<M> decoder(Function<RegistryFriendlyByteBuf, M> d) {
            decoder = d;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> c) {
            consumer = c;
            return this;
        }

        /** Registers the message; registering a class again replaces it. */
        public SimpleChannel add() {
            messages.put(type, new Message<>(direction, encoder, decoder, consumer));
            return SimpleChannel.this;
        }
    }
}
