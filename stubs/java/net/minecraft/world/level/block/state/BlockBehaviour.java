// Stand-in for Minecraft's block behaviour: only what the mod and the launcher call.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

/** What a block does when used; blocks override these. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** The block's answer to the held item; by default it lets the empty-hand use run. */
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Builds a block's settings. */
    public static class Properties {
        ResourceKey<Block> id;
        boolean solid = true;
        float strength;

        public static Properties of() {
            return new Properties();
        }

        public ResourceKey<Block> id() {
            return id;
        }

        public boolean solid() {
            return solid;
        }

        public Properties setId(ResourceKey<Block> key) {
            id = key;
            return this;
        }

        /**
         * mapColor, instrument, sound and ignitedByLava ignore their argument and store nothing,
         * whereas Minecraft's Properties records each setting.
         */
        public Properties mapColor(MapColor color) {
            return this;
        }

        public Properties instrument(NoteBlockInstrument instrument) {
            return this;
        }

        public Properties strength(float s) {
            strength = s;
            return this;
        }

        public Properties sound(SoundType sound) {
            return this;
        }

        public Properties ignitedByLava() {
            return this;
        }

        /** Air and fluids: nothing to stand on. */
        public Properties noCollision() {
            solid = false;
            return this;
        }
    }
}
