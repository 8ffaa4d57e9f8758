/*
 * Carries just a session id, which is passed to ClientState.stopReel.
 */
package dev.hooked.net;

public record S2CStopReel(int session) {}
