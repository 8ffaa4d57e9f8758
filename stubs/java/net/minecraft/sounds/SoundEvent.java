// Stand-in for Minecraft's sound event: only what the mod and the launcher call.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** A named sound. */
public record SoundEvent(Identifier location) {
    @Override
    public String toString() {
        return location.toString();
    }
}
