package dev.hooked.loot;

import com.google.gson.JsonObject;

/**
 * One possible catch. Either a fixed item ({@code item}, with count) or a loot
 * table id whose result is rolled ({@code loot_table}); when a loot table is
 * set, {@code item} is only used for the GUI icon.
 */
public record CatchEntry(
        String id,
        String item,
        String lootTable,
        String name,
        int minCount,
        int maxCount,
        Rarity rarity,
        double weight,
        boolean junk,
        CatchCondition condition) {

    /**
     * id, item, rarity and weight are required. A missing one makes Gson's get return null and
     * this throws, which CatchTable.load catches per entry.
     */
    public static CatchEntry fromJson(JsonObject o) {
        var id = o.get("id").getAsString();
        return new CatchEntry(
                id,
                o.get("item").getAsString(),
                o.has("loot_table") ? o.get("loot_table").getAsString() : "",
                o.has("name") ? o.get("name").getAsString() : "",
                o.has("min_count") ? o.get("min_count").getAsInt() : 1,
                o.has("max_count") ? o.get("max_count").getAsInt() : 1,
                Rarity.byId(o.get("rarity").getAsString()),
                o.get("weight").getAsDouble(),
                o.has("junk") && o.get("junk").getAsBoolean(),
                o.has("conditions") ? CatchCondition.fromJson(o.getAsJsonObject("conditions")) : CatchCondition.ALWAYS);
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("item", item);
        if (!lootTable.isEmpty()) o.addProperty("loot_table", lootTable);
        if (!name.isEmpty()) o.addProperty("name", name);
        // Default values (count 1, empty strings, not junk) are left out, so reading the output
        // back yields an equal entry.
        if (minCount != 1) o.addProperty("min_count", minCount);
        if (maxCount != 1) o.addProperty("max_count", maxCount);
        o.addProperty("rarity", rarity.id());
        o.addProperty("weight", weight);
        if (junk) o.addProperty("junk", true);
        // A hint alone still writes conditions, because isAlways ignores the hint.
        if (!condition.isAlways() || !condition.hint().isEmpty()) o.add("conditions", condition.toJson());
        return o;
    }
}
