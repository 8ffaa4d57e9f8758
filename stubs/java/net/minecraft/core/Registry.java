// Stand-in for Minecraft's registry: only what the mod and the launcher call.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Values by id, in registration order. */
public class Registry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<Registry<T>> key() {
        return key;
    }

    /** Registers a value; an id that is already taken keeps its first value. */
    public Holder.Reference<T> register(Identifier id, T value) {
        Holder.Reference<T> existing = byId.get(id);
        // This stub hands back the holder already there, where Minecraft throws on a duplicate
        // key.
        if (existing != null) return existing;
        var ref = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    /**
     * Unknown ids give null here even for items and blocks, whose Minecraft registries return air
     * instead.
     */
    public T getValue(Identifier id) {
        var ref = byId.get(id);
        return ref == null ? null : ref.value();
    }

    public Optional<T> getOptional(Identifier id) {
        return id == null ? Optional.empty() : Optional.ofNullable(getValue(id));
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Identifier getKey(T value) {
        var ref = byValue.get(value);
        return ref == null ? null : ref.key().identifier();
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    public Holder<T> wrapAsHolder(T value) {
        var ref = byValue.get(value);
        if (ref == null) throw new IllegalStateException("Unregistered value in " + key.identifier() + ": " + value);
        return ref;
    }

    public Collection<Identifier> keySet() {
        return byId.keySet();
    }
}
