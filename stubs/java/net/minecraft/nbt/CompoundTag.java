// Stand-in for Minecraft's compound tag: only what the mod and the launcher call.
package net.minecraft.nbt;

import com.google.gson.JsonObject;

/** Saved block entity data; the stand-in keeps it as the JSON its save wrote. */
public record CompoundTag(JsonObject json) {
    public CompoundTag() {
        this(new JsonObject());
    }
}
