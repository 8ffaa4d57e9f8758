/*
 * Starts the client's reel for a session with the given parameters.
 */
package dev.hooked.net;

import dev.hooked.fishing.ReelParams;

public record S2CStartReel(int session, ReelParams params) {}
