// Stand-in for Forge's channel builder: only what the mod and the launcher call.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;

/** Names a channel and builds it. */
public final class ChannelBuilder {
    private final Identifier name;
    private int version;

    private ChannelBuilder(Identifier name) {
        this.name = name;
    }

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder(name);
    }

    public ChannelBuilder networkProtocolVersion(int v) {
        version = v;
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel(name, version);
    }
}
