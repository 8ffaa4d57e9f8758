// Stand-in for Minecraft's loot parameters: only what the mod and the launcher call.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

/** What a loot roll knows: level, parameters and luck. */
public record LootParams(ServerLevel level, Map<ContextKey<?>, Object> params, float luck, ContextKeySet set) {

    /** Collects the parameters of a roll. */
    public static final class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            params.put(key, value);
            return this;
        }

        public Builder withLuck(float value) {
            luck = value;
            return this;
        }

        public LootParams create(ContextKeySet set) {
            return new LootParams(level, Map.copyOf(params), luck, set);
        }
    }
}
