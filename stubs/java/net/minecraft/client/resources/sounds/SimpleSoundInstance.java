// Stand-in for Minecraft's simple sound instance: only what the mod and the launcher call.
package net.minecraft.client.resources.sounds;

import java.util.Locale;

import net.minecraft.sounds.SoundEvent;

/** One sound to play: which event and at what pitch. */
public record SimpleSoundInstance(SoundEvent sound, float pitch) {
    /** A user-interface sound, heard the same wherever the player is. */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch);
    }

    /** Printable form for the launcher, e.g. {@code ui minecraft:ui.button.click pitch 1.00}. */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "ui %s pitch %.2f", sound, pitch);
    }
}
