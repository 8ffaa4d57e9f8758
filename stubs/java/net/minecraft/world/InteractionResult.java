// Stand-in for Minecraft's interaction result: only what the mod and the launcher call.
package net.minecraft.world;

/** What a use did; TRY_WITH_EMPTY_HAND lets the block's own use run next. */
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL, TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }
}
