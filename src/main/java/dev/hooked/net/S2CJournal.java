/*
 * Carries the complete journal map, which replaces the client's journal wholesale.
 */
package dev.hooked.net;

import java.util.Map;

public record S2CJournal(Map<String, Integer> caught) {}
