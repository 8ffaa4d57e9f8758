// Stand-in for Minecraft's saved data: only what the mod and the launcher call.
package net.minecraft.world.level.saveddata;

/** World data that is written when dirty. */
public abstract class SavedData {
    private boolean dirty;

    public void setDirty() {
        dirty = true;
    }

    public void setDirty(boolean value) {
        dirty = value;
    }

    public boolean isDirty() {
        return dirty;
    }
}
