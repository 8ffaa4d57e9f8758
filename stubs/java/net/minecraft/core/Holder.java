// Stand-in for Minecraft's registry holder: only what the mod and the launcher call.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** A registered value with its key, so it can be tested against ids and tags. */
public interface Holder<T> {
    T value();

    ResourceKey<T> key();

    default boolean is(Identifier id) {
        return key().identifier().equals(id);
    }

    default boolean is(ResourceKey<T> key) {
        return key().equals(key);
    }

    default boolean is(TagKey<T> tag) {
        return tag.contains(key().identifier());
    }

    /** A holder of a registered value. */
    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override
        public String toString() {
            return key.identifier().toString();
        }
    }
}
