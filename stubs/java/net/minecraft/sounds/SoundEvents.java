// Stand-in for Minecraft's sound list: only the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Vanilla sounds, registered when this class loads. */
public final class SoundEvents {
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = sound("ui.toast.challenge_complete");
    public static final SoundEvent UI_BUTTON_CLICK = sound("ui.button.click");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = sound("block.amethyst_block.chime");
    public static final SoundEvent AMETHYST_BLOCK_RESONATE = sound("block.amethyst_block.resonate");
    public static final SoundEvent BELL_RESONATE = sound("block.bell.resonate");
    public static final SoundEvent GENERIC_SPLASH = sound("entity.generic.splash");
    public static final SoundEvent FISHING_BOBBER_RETRIEVE = sound("entity.fishing_bobber.retrieve");
    public static final SoundEvent FISHING_BOBBER_SPLASH = sound("entity.fishing_bobber.splash");
    public static final SoundEvent FISHING_BOBBER_THROW = sound("entity.fishing_bobber.throw");
    public static final SoundEvent BOOK_PAGE_TURN = sound("item.book.page_turn");
    public static final SoundEvent VILLAGER_WORK_FISHERMAN = sound("entity.villager.work_fisherman");

    private SoundEvents() {
    }

    private static SoundEvent sound(String path) {
        // This stub's event holds only its id, with none of the fixed range a vanilla event may
        // carry.
        SoundEvent s = new SoundEvent(Identifier.withDefaultNamespace(path));
        BuiltInRegistries.SOUND_EVENT.register(s.location(), s);
        return s;
    }
}
