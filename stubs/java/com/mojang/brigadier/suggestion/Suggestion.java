// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.suggestion;

/** One completion. */
public record Suggestion(String getText) {}
