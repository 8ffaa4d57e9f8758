/*
 * Builds the mod's one network channel and registers six server-to-client messages and one
 * client-to-server message. Each message has a hand-written encoder, a decoder that reads the same
 * fields in the same order, and a handler that runs on the main thread. Client-bound handlers
 * write into ClientState: the catch table, the journal, the sidebar and the reel state. The one
 * server-bound message, a reel result, goes to FishingManager. register() adds every message and
 * then builds the channel, and both send helpers use that channel.
 */
package dev.hooked.net;

import dev.hooked.client.ClientState;
import dev.hooked.fishing.FishingManager;
import dev.hooked.fishing.ReelParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/**
 * Hooked's network: one {@link SimpleChannel}, messages registered in a fixed order so both
 * sides agree on the wire format. Messages are registered and the channel built in
 * {@link #register()}.
 */
public final class HookedNet {

    /**
     * Given to the channel as its protocol version, so peers are compared on this number. A change
     * to the wire layout below calls for a new value.
     */
    private static final int VERSION = 1;

    public static final SimpleChannel CHANNEL = ChannelBuilder
            .named(Identifier.fromNamespaceAndPath("hooked", "main"))
            .networkProtocolVersion(VERSION)
            .simpleChannel();

    private HookedNet() {}

    public static void register() {
        CHANNEL.messageBuilder(S2CCatchTable.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, buf) -> {
                    // The entry count goes first as a VarInt so the decoder knows how many
                    // CatchInfo records follow. An empty table writes just 0.
                    buf.writeVarInt(m.entries().size());
                    m.entries().forEach(e -> CatchInfo.STREAM_CODEC.encode(buf, e));
                })
                .decoder(buf -> {
                    int n = buf.readVarInt();
                    // n sizes the list up front, and the loop then decodes exactly n records in
                    // the order the encoder wrote them.
                    List<CatchInfo> list = new ArrayList<>(n);
                    for (int i = 0; i < n; i++) list.add(CatchInfo.STREAM_CODEC.decode(buf));
                    return new S2CCatchTable(list);
                })
                .consumerMainThread((m, ctx) -> ClientState.setTable(m.entries()))
                .add();

        CHANNEL.messageBuilder(S2CJournal.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, buf) -> {
                    buf.writeVarInt(m.caught().size());
                    // Each pair is written as a UTF id and then a VarInt count. Map iteration
                    // order does not matter, because the decoder rebuilds a map.
                    m.caught().forEach((k, v) -> { buf.writeUtf(k); buf.writeVarInt(v); });
                })
                .decoder(buf -> {
                    int n = buf.readVarInt();
                    Map<String, Integer> map = new HashMap<>();
                    for (int i = 0; i < n; i++) map.put(buf.readUtf(), buf.readVarInt());
                    return new S2CJournal(map);
                })
                .consumerMainThread((m, ctx) -> {
                    // The full journal replaces the client's copy, so clearing first drops any ids
                    // the server no longer lists.
                    ClientState.JOURNAL.clear();
                    ClientState.JOURNAL.putAll(m.caught());
                })
                .add();

        // Carries a single id and its new count. The handler inserts or overwrites only that entry
        // and leaves the rest of the journal as it was.
        CHANNEL.messageBuilder(S2CJournalUpdate.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, buf) -> { buf.writeUtf(m.id()); buf.writeVarInt(m.count()); })
                .decoder(buf -> new S2CJournalUpdate(buf.readUtf(), buf.readVarInt()))
                .consumerMainThread((m, ctx) -> ClientState.JOURNAL.put(m.id(), m.count()))
                .add();

        CHANNEL.messageBuilder(S2CSidebar.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, buf) -> {
                    buf.writeVarInt(m.ids().size());
                    // ids and percents are parallel lists written pairwise by index, so percents
                    // must hold at least as many items as ids. For example, ids [a, b] with
                    // percents [0.4, 0.6] encode as 2, a, 0.4, b, 0.6.
                    for (int i = 0; i < m.ids().size(); i++) {
                        buf.writeUtf(m.ids().get(i));
                        buf.writeFloat(m.percents().get(i));
                    }
                })
                .decoder(buf -> {
                    int n = buf.readVarInt();
                    List<String> ids = new ArrayList<>(n);
                    List<Float> pct = new ArrayList<>(n);
                    for (int i = 0; i < n; i++) { ids.add(buf.readUtf()); pct.add(buf.readFloat()); }
                    return new S2CSidebar(ids, pct);
                })
                .consumerMainThread((m, ctx) -> ClientState.setSidebar(m.ids(), m.percents()))
                .add();

        CHANNEL.messageBuilder(S2CStartReel.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, buf) -> { buf.writeVarInt(m.session()); ReelParams.STREAM_CODEC.encode(buf, m.params()); })
                .decoder(buf -> new S2CStartReel(buf.readVarInt(), ReelParams.STREAM_CODEC.decode(buf)))
                .consumerMainThread((m, ctx) -> ClientState.startReel(m.session(), m.params()))
                .add();

        CHANNEL.messageBuilder(S2CStopReel.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, buf) -> buf.writeVarInt(m.session()))
                .decoder(buf -> new S2CStopReel(buf.readVarInt()))
                .consumerMainThread((m, ctx) -> ClientState.stopReel(m.session()))
                .add();

        CHANNEL.messageBuilder(C2SReelResult.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder((m, buf) -> { buf.writeVarInt(m.session()); buf.writeBoolean(m.won()); })
                .decoder(buf -> new C2SReelResult(buf.readVarInt(), buf.readBoolean()))
                .consumerMainThread((m, ctx) -> {
                    // A result reaches FishingManager only when the context has a sending player.
                    // A null sender is ignored.
                    ServerPlayer sender = ctx.getSender();
                    if (sender != null) FishingManager.onResult(sender, m.session(), m.won());
                })
                .add();

        // The channel is built after every messageBuilder call, so all seven messages are in place
        // when it is finalised.
        CHANNEL.build();
    }

    public static void sendTo(ServerPlayer player, Object msg) {
        // Targets a single player's connection, for the client-bound messages above.
        CHANNEL.send(msg, PacketDistributor.PLAYER.with(player));
    }

    public static void sendToServer(Object msg) {
        // The client-side counterpart, used here by C2SReelResult, which is the only server-bound
        // message.
        CHANNEL.send(msg, PacketDistributor.SERVER.noArg());
    }
}
