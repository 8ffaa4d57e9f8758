// Stand-in for Minecraft's item-like: only what the mod and the launcher call.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything with an item form. */
public interface ItemLike {
    Item asItem();
}
