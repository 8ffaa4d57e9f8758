package dev.hooked.net;

/**
 * Client reports the reel minigame outcome. The session id ties this to the cast the server
 * started.
 */
public record C2SReelResult(int session, boolean won) {}
