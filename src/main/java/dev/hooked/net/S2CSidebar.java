/*
 * Carries sidebar ids with parallel float percents, paired by list index.
 */
package dev.hooked.net;

import java.util.List;

public record S2CSidebar(List<String> ids, List<Float> percents) {}
