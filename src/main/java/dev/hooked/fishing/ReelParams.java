package dev.hooked.fishing;

import dev.hooked.loot.Rarity;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

/**
 * Per-catch tuning for the reel minigame, sent over the network so both sides can run the identical
 * minigame from the same seed.
 */
public record ReelParams(long seed, Rarity rarity, float zone, float fishSpeed, float erratic,
                         float gain, float drain, float start) {

    public static final StreamCodec<ByteBuf, ReelParams> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ReelParams decode(ByteBuf buf) {
            // Fields are read in exactly the order encode writes them. Rarity travels as a single
            // byte holding its ordinal.
            return new ReelParams(buf.readLong(), Rarity.byOrdinal(buf.readByte()),
                    buf.readFloat(), buf.readFloat(), buf.readFloat(),
                    buf.readFloat(), buf.readFloat(), buf.readFloat());
        }

        @Override
        public void encode(ByteBuf buf, ReelParams p) {
            buf.writeLong(p.seed);
            buf.writeByte(p.rarity.ordinal());
            buf.writeFloat(p.zone);
            buf.writeFloat(p.fishSpeed);
            buf.writeFloat(p.erratic);
            buf.writeFloat(p.gain);
            buf.writeFloat(p.drain);
            buf.writeFloat(p.start);
        }
    };

    /** The quickest this catch could possibly be reeled in, in seconds, if the fish is covered throughout. */
    public float fastestWinSeconds() {
        // Example: start 0.2 and gain 0.4 give 2 seconds. A gain of zero or below is treated as
        // 0.01, so the result stays finite.
        return (1f - start) / Math.max(0.01f, gain);
    }
}
