// Stand-in for Forge's reflection helper: only what the mod and the launcher call.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

/** Finds private fields by name; the stand-in runs with plain names. */
public final class ObfuscationReflectionHelper {
    private ObfuscationReflectionHelper() {
    }

    public static Field findField(Class<?> clazz, String name) {
        try {
            Field f = clazz.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("No field " + name + " in " + clazz.getName(), e);
        }
    }
}
