/*
 * Carries the whole catch table, which replaces the client's copy.
 */
package dev.hooked.net;

import java.util.List;

public record S2CCatchTable(List<CatchInfo> entries) {}
