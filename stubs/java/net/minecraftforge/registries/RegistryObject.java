// Stand-in for Forge's registry object: only what the mod and the launcher call.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/** A deferred entry: its value once the registry event has run. */
public final class RegistryObject<T> implements Supplier<T> {
    private final Registry<? super T> registry;
    private final Identifier id;

    RegistryObject(Registry<? super T> registry, Identifier id) {
        this.registry = registry;
        this.id = id;
    }

    public Identifier getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object value = registry.getValue(id);
        if (value == null) throw new IllegalStateException("Registry object not present: " + id);
        return (T) value;
    }
}
