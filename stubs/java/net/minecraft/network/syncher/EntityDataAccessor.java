// Stand-in for Minecraft's synced entity data key: only what the mod and the launcher call.
package net.minecraft.network.syncher;

/** A key into an entity's synced data. */
public record EntityDataAccessor<T>(int id, T defaultValue) {
}
