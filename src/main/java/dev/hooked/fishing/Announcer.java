/*
 * Broadcasts good catches to the whole server and plays sounds to individual players. announce
 * returns early unless announcements are enabled and the rarity meets the configured minimum. It
 * then builds one plain-text line from the player name, the translated tier and the catch name,
 * colours it, broadcasts it, and plays a cue to every online player. playTo is the single-listener
 * sound path that announce uses for that cue.
 */
package dev.hooked.fishing;

import dev.hooked.HookedConfig;
import dev.hooked.loot.Rarity;
import dev.hooked.util.TextColors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/** Server-wide flex for good catches — someone pulled up something worth seeing. */
public final class Announcer {
    private Announcer() {}

    public static void announce(ServerPlayer player, Component catchName, Rarity rarity) {
        // Both config gates are read on every call, so toggling them takes effect on the next
        // catch without restarting.
        if (!HookedConfig.ANNOUNCE.get() || !rarity.atLeast(HookedConfig.ANNOUNCE_MIN_RARITY.get())) {
            return;
        }
        // The tier is resolved to a string here so the whole sentence can be recoloured as one
        // literal afterwards.
        var tier = Component.translatable(rarity.translationKey()).getString();
        String text = "★ " + player.getName().getString() + " caught a " + tier + " "
                + catchName.getString() + "! ★";

        MutableComponent message;
        if (rarity == Rarity.LEGENDARY) {
            // The phase cycles every 40 ticks; for example, game time 1010 gives 1010 % 40 = 10,
            // and 10 / 40 = 0.25, so the rainbow starts a quarter of the way round.
            message = TextColors.rainbow(text, (player.level().getGameTime() % 40) / 40f);
        } else {
            message = TextColors.rarity(Component.literal(text), rarity);
        }

        player.level().getServer().getPlayerList().broadcastSystemMessage(message, false);
        for (ServerPlayer other : player.level().getServer().getPlayerList().getPlayers()) {
            // The catcher hears the cue at 0.9 volume and everyone else at 0.4; the check is a
            // reference comparison against the catcher.
            playTo(other, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE,
                    other == player ? 0.9f : 0.4f, 1.0f);
        }
    }

    /** A sound only {@code player} hears. */
    public static void playTo(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        // The packet goes only to this player's connection and is placed at their own position, so
        // no one else hears it and distance never mutes it.
        player.connection.send(new ClientboundSoundPacket(
                BuiltInRegistries.SOUND_EVENT.wrapAsHolder(sound),
                SoundSource.PLAYERS,
                player.getX(), player.getY(), player.getZ(),
                volume, pitch, player.getRandom().nextLong()));
    }
}
