// Stand-in for Minecraft's loot table: only what the mod and the launcher call.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Pools of weighted item entries read from loot-table JSON: each pool rolls its entries
 * {@code rolls} times; an entry's weight grows by {@code quality} times the luck.
 */
public final class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
    private final JsonObject json;

    public LootTable(JsonObject json) {
        this.json = json;
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> out = new ArrayList<>();
        if (!json.has("pools")) return out;
        var random = params.level().getRandom();
        for (JsonElement p : json.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            // Only a plain integer rolls is read here; Minecraft also accepts number providers
            // such as ranges, and runs conditions and functions, which this stub ignores.
            int rolls = pool.has("rolls") ? pool.get("rolls").getAsInt() : 1;
            List<JsonObject> entries = new ArrayList<>();
            List<Double> weights = new ArrayList<>();
            double sum = 0;
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                // Minecraft floors this weight to an integer; here it stays fractional.
                double w = (entry.has("weight") ? entry.get("weight").getAsInt() : 1)
                        + (entry.has("quality") ? entry.get("quality").getAsInt() : 0) * params.luck();
                if (w <= 0) continue;
                entries.add(entry);
                weights.add(w);
                sum += w;
            }
            for (int r = 0; r < rolls && sum > 0; r++) {
                double pick = random.nextDouble() * sum;
                for (int i = 0; i < entries.size(); i++) {
                    pick -= weights.get(i);
                    if (pick < 0 || i == entries.size() - 1) {
                        BuiltInRegistries.ITEM.getOptional(Identifier.parse(entries.get(i).get("name").getAsString()))
                                .ifPresent(item -> out.add(new ItemStack(item)));
                        break;
                    }
                }
            }
        }
        return out;
    }
}
