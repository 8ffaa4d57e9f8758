// Stand-in for Forge's deferred register: only what the mod and the launcher call.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/** Entries of one registry and namespace, created when the registry event for it fires. */
public final class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<Identifier, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        entries.put(id, supplier);
        return new RegistryObject<>(BuiltInRegistries.byKey(registryKey), id);
    }

    /** The key an entry will have, for the entry's own properties. */
    public ResourceKey<T> key(String name) {
        return ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(namespace, name));
    }

    /** Listens for this registry's event on the mod bus. */
    public void register(BusGroup modBus) {
        RegisterEvent.getBus(modBus).addListener(event -> {
            if (!event.registryKey().equals(registryKey)) return;
            Registry<T> registry = BuiltInRegistries.byKey(registryKey);
            // A second game in the same JVM finds its entries already registered and keeps them.
            entries.forEach((id, supplier) -> {
                if (!registry.containsKey(id)) registry.register(id, supplier.get());
            });
        });
    }
}
