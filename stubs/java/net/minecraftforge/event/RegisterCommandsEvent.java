// Stand-in for Forge's command registration event: only what the mod and the launcher call.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Mods add their commands to the dispatcher. */
public record RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) {
    public static final EventBus<RegisterCommandsEvent> BUS = new EventBus<>();

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }
}
