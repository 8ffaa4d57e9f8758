package dev.hooked.fishing;

import dev.hooked.loot.CatchEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** Turns a landed catch into items in the player's inventory. */
public final class CatchRewards {
    private CatchRewards() {}

    /**
     * The catch's items, from its loot table rolled as a fishing catch or else its fixed item
     * with a count from min to max; each goes into the inventory, or drops at the player's feet
     * when it does not fit. Returned in that order, as given.
     */
    public static List<ItemStack> give(ServerPlayer player, FishingHook hook, CatchEntry entry, ItemStack rod, int luck) {
        ServerLevel level = player.level();
        List<ItemStack> items = new ArrayList<>();
        if (!entry.lootTable().isEmpty()) {
            Identifier id = Identifier.tryParse(entry.lootTable());
            if (id != null) {
                LootTable table = level.getServer().reloadableRegistries()
                        .getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id));
                LootParams params = new LootParams.Builder(level)
                        .withParameter(LootContextParams.ORIGIN, hook.position())
                        .withParameter(LootContextParams.TOOL, rod)
                        .withParameter(LootContextParams.THIS_ENTITY, hook)
                        .withLuck(luck)
                        .create(LootContextParamSets.FISHING);
                items.addAll(table.getRandomItems(params));
            }
        } else {
            // An unknown item id gives nothing rather than failing the catch.
            BuiltInRegistries.ITEM.getOptional(Identifier.tryParse(entry.item())).ifPresent(item -> {
                int span = Math.max(0, entry.maxCount() - entry.minCount());
                int count = entry.minCount() + level.getRandom().nextInt(span + 1);
                if (count > 0) items.add(new ItemStack(item, count));
            });
        }
        List<ItemStack> given = new ArrayList<>();
        for (ItemStack stack : items) {
            // Inventory.add shrinks the stack it is given, so the copy keeps what was caught.
            given.add(stack.copy());
            if (!player.getInventory().add(stack)) player.drop(stack, false);
        }
        return given;
    }
}
