// Stand-in for Minecraft's sound manager: only what the mod and the launcher call.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

/** Plays nothing; it keeps every sound asked for so the launcher and tests can read them. */
public class SoundManager {
    /** Every sound played, oldest first. */
    public final List<SimpleSoundInstance> played = new ArrayList<>();

    /** Records the sound. */
    public void play(SimpleSoundInstance sound) {
        played.add(sound);
    }
}
