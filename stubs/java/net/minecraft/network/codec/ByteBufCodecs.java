// Stand-in for Minecraft's basic stream codecs: only what the mod and the launcher call.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

/** Codecs for plain values. */
public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(ByteBuf buf) {
            return FriendlyByteBuf.readUtf(buf);
        }

        @Override
        public void encode(ByteBuf buf, String value) {
            FriendlyByteBuf.writeUtf(buf, value);
        }
    };

    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buf) {
            return FriendlyByteBuf.readVarInt(buf);
        }

        @Override
        public void encode(ByteBuf buf, Integer value) {
            FriendlyByteBuf.writeVarInt(buf, value);
        }
    };

    private ByteBufCodecs() {
    }

    /** A length-prefixed list of the wrapped codec's values. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> new StreamCodec<>() {
            @Override
            public List<V> decode(B buf) {
                int n = FriendlyByteBuf.readVarInt(buf);
                List<V> out = new ArrayList<>(n);
                for (int i = 0; i < n; i++) out.add(codec.decode(buf));
                return out;
            }

            @Override
            public void encode(B buf, List<V> value) {
                FriendlyByteBuf.writeVarInt(buf, value.size());
                value.forEach(v -> codec.encode(buf, v));
            }
        };
    }
}
