// Stand-in for Minecraft's key mapping: only what the mod and the launcher call.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

/** A bound key, held or not. */
public final class KeyMapping {
    private final String boundKey;
    private volatile boolean down;

    public KeyMapping(String boundKey) {
        this.boundKey = boundKey;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean value) {
        down = value;
    }

    public Component getTranslatedKeyMessage() {
        return Component.translatable(boundKey);
    }
}
