/*
 * Turns a server-side catch entry into a small record for clients, and defines the matching buffer
 * codec that writes and reads the five fields in declaration order.
 */
package dev.hooked.net;

import dev.hooked.loot.CatchEntry;
import dev.hooked.loot.Rarity;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/** Client-facing view of a catch entry: only the condition's hint is sent, not the condition. */
public record CatchInfo(String id, String item, String name, Rarity rarity, String hint) {

    /**
     * Rarity travels as its ordinal in a VarInt and byOrdinal turns it back, so both sides need
     * the same Rarity constant order.
     */
    public static final StreamCodec<ByteBuf, CatchInfo> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, CatchInfo::id,
            ByteBufCodecs.STRING_UTF8, CatchInfo::item,
            ByteBufCodecs.STRING_UTF8, CatchInfo::name,
            ByteBufCodecs.VAR_INT.map(Rarity::byOrdinal, Rarity::ordinal), CatchInfo::rarity,
            ByteBufCodecs.STRING_UTF8, CatchInfo::hint,
            CatchInfo::new);

    public static CatchInfo of(CatchEntry e) {
        return new CatchInfo(e.id(), e.item(), e.name(), e.rarity(), e.condition().hint());
    }
}
