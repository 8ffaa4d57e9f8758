package dev.hooked.fishing;

import dev.hooked.item.Tackle;
import dev.hooked.loot.CatchEntry;

import net.minecraft.world.entity.projectile.FishingHook;

/** One bite awaiting the client's reel result. Dies with its hook. */
public record FishingSession(int id, FishingHook hook, CatchEntry entry, ReelParams params,
                             Tackle tackle, long startTick) {}
