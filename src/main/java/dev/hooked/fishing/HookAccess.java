/*
 * Reads and writes private FishingHook fields that drive bite timing and luck, using reflection.
 * The fields and the static biting accessor are looked up once when the class loads. The public
 * methods read or write them, and reset and biteSoon move the bobber between phases by rewriting
 * the timers together. Any IllegalAccessException is rethrown unchecked.
 */
package dev.hooked.fishing;

import java.lang.reflect.Field;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/** Vanilla FishingHook internals we must read or drive: bite timing and luck. */
public final class HookAccess {
    private static final Field NIBBLE = ObfuscationReflectionHelper.findField(FishingHook.class, "nibble");
    private static final Field TIME_UNTIL_LURED = ObfuscationReflectionHelper.findField(FishingHook.class, "timeUntilLured");
    private static final Field TIME_UNTIL_HOOKED = ObfuscationReflectionHelper.findField(FishingHook.class, "timeUntilHooked");
    private static final Field LUCK = ObfuscationReflectionHelper.findField(FishingHook.class, "luck");

    /**
     * The static accessor is read once here and reused by reset to clear the synced biting flag.
     */
    private static final EntityDataAccessor<Boolean> DATA_BITING =
            staticValue("DATA_BITING");

    private HookAccess() {}

    public static int nibble(FishingHook hook) {
        try {
            return NIBBLE.getInt(hook);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setNibble(FishingHook hook, int value) {
        try {
            NIBBLE.setInt(hook, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int luck(FishingHook hook) {
        try {
            return LUCK.getInt(hook);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Force the bobber back into the calm phase (after escape or timeout). */
    public static void reset(FishingHook hook) {
        // Nibble and both timers are all zeroed, so no phase resumes from a leftover countdown.
        setNibble(hook, 0);
        try {
            TIME_UNTIL_HOOKED.setInt(hook, 0);
            TIME_UNTIL_LURED.setInt(hook, 0);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Clearing the synced flag stops clients from showing the bobber as biting.
        hook.getEntityData().set(DATA_BITING, false);
    }

    /** Skip the lure wait so a bite comes about a second later. */
    public static void biteSoon(FishingHook hook) {
        setNibble(hook, 0);
        try {
            TIME_UNTIL_LURED.setInt(hook, 0);
            // Zeroing the lure time skips the waiting phase, and the hooked timer then counts down
            // from 20 ticks.
            TIME_UNTIL_HOOKED.setInt(hook, 20);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T staticValue(String name) {
        try {
            var field = ObfuscationReflectionHelper.findField(FishingHook.class, name);
            // The null receiver reads a static field; the unchecked cast relies on the caller's
            // declared type.
            return (T) field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
