/*
 * Turns the catch table into effective weights for one position, luck value and tackle, and picks
 * a catch from them by weighted random choice. chances is computed first and its list is passed to
 * roll, so a caller can also show the percentages. Weight grows with luck by rarity tier, while
 * junk shrinks. reelParams builds the reel minigame tuning from per-tier config, global difficulty
 * and tackle bonuses, with caps.
 */
package dev.hooked.loot;

import dev.hooked.HookedConfig;
import dev.hooked.fishing.ReelParams;
import dev.hooked.item.Tackle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/**
 * Weighted, condition-aware catch selection.
 */
public final class CatchRoller {

    private CatchRoller() {
    }

    /** One row of the chance breakdown. {@code weight} is the effective weight this roll. */
    public record Chance(CatchEntry entry, double weight, double percent) {
    }

    /** Effective weights (and percentages) for every catch; catches the conditions disallow get weight 0. */
    public static List<Chance> chances(CatchTable table, Level level, BlockPos pos, float luck, Tackle tackle) {
        // Flooring at 0 means negative luck never pushes junk above, or rarer tiers below, their
        // base weight.
        float totalLuck = Math.max(0, luck + tackle.rareLuck());
        List<CatchEntry> entries = table.entries();
        double[] weights = new double[entries.size()];
        double sum = 0;
        for (int i = 0; i < entries.size(); i++) {
            CatchEntry e = entries.get(i);
            double w = e.condition().test(level, pos) ? weight(e, totalLuck, tackle) : 0;
            weights[i] = w;
            sum += w;
        }
        List<Chance> out = new ArrayList<>(entries.size());
        for (int i = 0; i < entries.size(); i++) {
            // Percent of the total effective weight; if every weight is zero, every percent is 0.
            out.add(new Chance(entries.get(i), weights[i], sum > 0 ? weights[i] * 100 / sum : 0));
        }
        return out;
    }

    static double weight(CatchEntry e, float luck, Tackle tackle) {
        double w = e.weight();
        if (e.junk()) {
            // junk gets *less* common as you get luckier
            return w * Math.max(0.25, 1.0 - 0.15 * luck);
        }
        return switch (e.rarity()) {
            case COMMON -> w;
            case UNCOMMON -> w * (1.0 + 0.10 * luck);
            case RARE -> w * (1.0 + 0.20 * luck);
            case EPIC -> w * (1.0 + 0.30 * luck);
            // At luck 2, weight 1.2 becomes 1.2 * 1.8 = 2.16, then is scaled by the tackle's
            // legendary multiplier.
            case LEGENDARY -> w * (1.0 + 0.40 * luck) * tackle.legendaryMult();
        };
    }

    /** Rolls one catch from a pre-computed set of chances. */
    public static CatchEntry roll(List<Chance> chances, RandomSource random) {
        double sum = 0;
        for (Chance c : chances) sum += c.weight();
        // pick lies in [0, sum). Each weight is subtracted in turn, and the first entry with
        // positive weight that takes pick to 0 or below wins. With weights 0, 3, 1 and a draw of
        // 0.5, pick is 2, goes to -1 at the second entry, and that entry wins.
        double pick = random.nextDouble() * sum;
        for (Chance c : chances) {
            pick -= c.weight();
            if (c.weight() > 0 && pick <= 0) return c.entry();
        }
        // float slop fallback — any allowed entry
        for (Chance c : chances) if (c.weight() > 0) return c.entry();
        // If every weight is zero, the first entry is returned whatever its conditions; an empty
        // list makes getFirst throw.
        return chances.getFirst().entry();
    }

    /** Reel params for a hooked fish: tier tuning, tackle bonuses, global difficulty. */
    public static ReelParams reelParams(Rarity rarity, Tackle tackle, long seed) {
        HookedConfig.Difficulty d = HookedConfig.TIERS.get(rarity);
        float difficulty = HookedConfig.DIFFICULTY.get().floatValue();
        // The zone shrinks with the square root of difficulty and grows with the tackle bonus.
        // Tier zone 0.3 at difficulty 4 with bonus 0.2 gives 0.3 / 2 * 1.2 = 0.18, capped at 0.70
        // below.
        float zone = (float) (d.zone().get() / Math.sqrt(difficulty)) * (1 + tackle.zoneBonus());
        // Slow is capped at 0.6, so speed keeps at least 40% of its value, and erratic loses only
        // half as much.
        float slow = Math.min(0.6f, tackle.fishSlow());
        float speed = (float) (d.speed().get() * difficulty) * (1 - slow);
        float erratic = (float) (d.erratic().get() * Math.sqrt(difficulty)) * (1 - slow * 0.5f);
        float gain = (float) d.gain().get().doubleValue() * (1 + tackle.gainBonus());
        float drain = (float) d.drain().get().doubleValue()
                * (1 - Math.min(0.6f, tackle.drainCut()));
        // Config start progress plus the tackle bonus, capped at 0.60.
        float start = Math.min(0.60f, HookedConfig.START_PROGRESS.get().floatValue() + tackle.startBonus());
        return new ReelParams(seed, rarity, Math.min(0.70f, zone), speed, erratic, gain, drain, start);
    }
}
