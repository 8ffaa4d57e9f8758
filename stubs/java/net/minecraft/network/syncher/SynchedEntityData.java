// Stand-in for Minecraft's synced entity data: only what the mod and the launcher call.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** Values an entity shares with clients; the stand-in's client sees the same entity. */
public final class SynchedEntityData {
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public <T> void set(EntityDataAccessor<T> key, T value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        return (T) values.getOrDefault(key, key.defaultValue());
    }
}
