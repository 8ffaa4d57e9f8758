// Stand-in for Minecraft's command source: only what the mod and the launcher call.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command, with what permission level; replies go to that player. */
public record CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
    private static final SimpleCommandExceptionType NOT_PLAYER =
            new SimpleCommandExceptionType("A player is required to run this command here");

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw NOT_PLAYER.create();
        return player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * This stub always answers the server's overworld, while Minecraft's command source keeps its
     * own level.
     */
    public ServerLevel getLevel() {
        return server.overworld();
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * This stub ignores broadcastToOps; in Minecraft, true also passes the message on to
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        if (player != null) player.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        if (player != null) player.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }
}
