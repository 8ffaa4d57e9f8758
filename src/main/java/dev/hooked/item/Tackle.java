package dev.hooked.item;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * The modifiers a rod or rod part applies to fishing: zone width, fish speed, progress gain, rare
 * luck, legendary chance multiplier, drain reduction and starting progress.
 */
public record Tackle(float zoneBonus, float fishSlow, float gainBonus, float rareLuck,
                     float legendaryMult, float drainCut, float startBonus) {
    /**
     * Identity for plus: zero for the additive fields and 1 for legendaryMult.
     */
    public static final Tackle NONE = new Tackle(0f, 0f, 0f, 0f, 1f);

    /** Five-argument form; {@code drainCut} and {@code startBonus} default to zero. */
    public Tackle(float zoneBonus, float fishSlow, float gainBonus, float rareLuck, float legendaryMult) {
        this(zoneBonus, fishSlow, gainBonus, rareLuck, legendaryMult, 0f, 0f);
    }

    /**
     * Adds another tackle profile's contribution on top of this one: additive everywhere except {@code
     * legendaryMult}, which stacks multiplicatively rather than adding, since its base is 1.0 ("no bonus")
     * rather than 0 and adding two "x1.0" profiles together would incorrectly become "x2.0" instead.
     */
    public Tackle plus(Tackle o) {
        // Example: multipliers 1.5 and 2.0 combine to 3.0, while zone bonuses 0.1 and 0.05 sum to
        // 0.15.
        return new Tackle(zoneBonus + o.zoneBonus, fishSlow + o.fishSlow, gainBonus + o.gainBonus,
                rareLuck + o.rareLuck, legendaryMult * o.legendaryMult, drainCut + o.drainCut,
                startBonus + o.startBonus);
    }

    /** Appends one blue tooltip line per active modifier. */
    public void describe(Consumer<Component> out) {
        // Lines appear only for fields that differ from NONE, compared exactly. A value of 0.001
        // still prints, shown as "+0%".
        if (zoneBonus != 0f) out.accept(line("hooked.tackle.zone", pct(zoneBonus)));
        if (fishSlow != 0f) out.accept(line("hooked.tackle.slow", pct(fishSlow)));
        if (gainBonus != 0f) out.accept(line("hooked.tackle.gain", pct(gainBonus)));
        // Luck is shown as a signed raw number with one decimal, e.g. 0.5 as "+0.5".
        if (rareLuck != 0f) out.accept(line("hooked.tackle.luck", String.format(Locale.ROOT, "%+.1f", rareLuck)));
        // Shown as a multiplier, e.g. 1.5 as "x1.5".
        if (legendaryMult != 1f) out.accept(line("hooked.tackle.legendary", String.format(Locale.ROOT, "x%.1f", legendaryMult)));
        if (drainCut != 0f) out.accept(line("hooked.tackle.drain", pct(drainCut)));
        if (startBonus != 0f) out.accept(line("hooked.tackle.start", pct(startBonus)));
    }

    private static Component line(String key, String value) {
        return Component.translatable(key, value).withStyle(ChatFormatting.BLUE);
    }

    private static String pct(float v) {
        // Converts a fraction to a signed whole percent: 0.15 gives "+15%" and -0.1 gives "-10%".
        return String.format(Locale.ROOT, "%+d%%", Math.round(v * 100f));
    }
}
