/*
 * Carries one journal entry's new count, applied onto the client's journal.
 */
package dev.hooked.net;

public record S2CJournalUpdate(String id, int count) {}
