// Stand-in for Minecraft's save output: only what the mod and the launcher call.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/** Named values written through their codecs into a JSON object. */
public final class ValueOutput {
    private final JsonObject json = new JsonObject();

    public <T> void store(String key, Codec<T> codec, T value) {
        json.add(key, codec.encode(value));
    }

    public JsonObject json() {
        return json;
    }
}
