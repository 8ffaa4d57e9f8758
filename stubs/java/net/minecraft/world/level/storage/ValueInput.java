// Stand-in for Minecraft's save input: only what the mod and the launcher call.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Optional;

/** Named values read back through their codecs; a missing or unreadable one is empty. */
public record ValueInput(JsonObject json) {
    public <T> Optional<T> read(String key, Codec<T> codec) {
        if (!json.has(key)) return Optional.empty();
        try {
            return Optional.ofNullable(codec.decode(json.get(key)));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }
}
