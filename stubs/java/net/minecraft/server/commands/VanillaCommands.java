// Stand-in for Minecraft's vanilla commands: only the ones the mod's dev scripts and the launcher use.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import standin.World;

/**
 * Registers time, weather, clear, give, setblock, tp, item, recipe, gamemode and reload. Each
 * needs permission level 2, and the only target selector is {@code @s}.
 */
public final class VanillaCommands {

    private VanillaCommands() {
    }

    /** Adds the commands to {@code dispatcher}. */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(op("time").then(Commands.literal("set")
                .then(Commands.literal("day").executes(c -> setTime(c, 1000)))
                .then(Commands.literal("noon").executes(c -> setTime(c, 6000)))
                .then(Commands.literal("night").executes(c -> setTime(c, 13000)))
                .then(Commands.literal("midnight").executes(c -> setTime(c, 18000)))
                .then(Commands.argument("time", IntegerArgumentType.integer(0))
                        .executes(c -> setTime(c, IntegerArgumentType.getInteger(c, "time"))))));

        dispatcher.register(op("weather")
                .then(Commands.literal("clear").executes(c -> setWeather(c, false, false, "clear")))
                .then(Commands.literal("rain").executes(c -> setWeather(c, true, false, "rain")))
                .then(Commands.literal("thunder").executes(c -> setWeather(c, true, true, "rain & thunder"))));

        dispatcher.register(op("clear").executes(VanillaCommands::clear));

        dispatcher.register(op("give").then(Commands.argument("target", StringArgumentType.word())
                .then(Commands.argument("item", StringArgumentType.word())
                        .executes(c -> give(c, 1))
                        .then(Commands.argument("count", IntegerArgumentType.integer(1))
                                .executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));

        // Coordinates mix ~, ^ and plain numbers, which one argument type per word cannot express,
        // so the rest of the line is taken whole and split here.
        dispatcher.register(op("setblock").then(Commands.argument("args", StringArgumentType.greedyString())
                .executes(VanillaCommands::setBlock)));

        dispatcher.register(op("tp").then(Commands.argument("target", StringArgumentType.word())
                .then(Commands.argument("location", StringArgumentType.greedyString())
                        .executes(VanillaCommands::teleport))));

        var with = Commands.literal("with").then(Commands.argument("item", StringArgumentType.word())
                .executes(c -> replaceItem(c, 1))
                .then(Commands.argument("count", IntegerArgumentType.integer(1))
                        .executes(c -> replaceItem(c, IntegerArgumentType.getInteger(c, "count")))));
        dispatcher.register(op("item").then(Commands.literal("replace").then(Commands.literal("entity")
                .then(Commands.argument("target", StringArgumentType.word())
                        .then(Commands.argument("slot", StringArgumentType.word()).then(with))))));

        dispatcher.register(op("recipe")
                .then(Commands.literal("give").then(Commands.argument("target", StringArgumentType.word())
                        .then(Commands.argument("recipe", StringArgumentType.word())
                                .executes(VanillaCommands::giveRecipe))))
                .then(Commands.literal("take").then(Commands.argument("target", StringArgumentType.word())
                        .then(Commands.argument("recipe", StringArgumentType.word())
                                .executes(VanillaCommands::takeRecipe)))));

        dispatcher.register(op("gamemode")
                .then(Commands.literal("creative").executes(c -> setGameMode(c, true)))
                .then(Commands.literal("survival").executes(c -> setGameMode(c, false))));

        dispatcher.register(op("reload").executes(c -> {
            c.getSource().getServer().reloadResources();
            reply(c, "Reloading!");
            return 1;
        }));
    }

    /** A top-level literal only operators may use. */
    private static LiteralArgumentBuilder<CommandSourceStack> op(String name) {
        return Commands.literal(name).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS));
    }

    private static int setTime(CommandContext<CommandSourceStack> c, int time) {
        c.getSource().getLevel().world().dayTime = time;
        reply(c, "Set the time to " + time);
        return time;
    }

    private static int setWeather(CommandContext<CommandSourceStack> c, boolean rain, boolean thunder, String name) {
        World world = c.getSource().getLevel().world();
        world.raining = rain;
        world.thundering = thunder;
        reply(c, "Set the weather to " + name);
        return 1;
    }

    private static int clear(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().getPlayerOrException();
        Inventory inventory = player.getInventory();
        int removed = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            removed += inventory.getItem(i).getCount();
        }
        inventory.clearContent();
        reply(c, "Removed " + removed + " item(s) from player " + nameOf(player));
        return removed;
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        ServerPlayer player = target(c);
        Item item = item(StringArgumentType.getString(c, "item"));
        ItemStack shown = new ItemStack(item);
        int left = count;
        // Stacks of the item's max size, so a large count does not become one oversized stack.
        while (left > 0) {
            ItemStack stack = new ItemStack(item, Math.min(left, shown.getMaxStackSize()));
            left -= stack.getCount();
            if (!player.getInventory().add(stack) && !stack.isEmpty()) {
                player.drop(stack, false);
            }
        }
        reply(c, "Gave " + count + " [" + shown.getHoverName().getString() + "] to " + nameOf(player));
        return count;
    }

    /** {@code <x> <y> <z> <block id>}, the coordinates absolute, {@code ~} or {@code ^}. */
    private static int setBlock(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().getPlayerOrException();
        String[] args = StringArgumentType.getString(c, "args").trim().split(" +");
        if (args.length != 4) throw fail("Expected <x> <y> <z> <block>");
        Identifier id = Identifier.tryParse(args[3]);
        Block block = BuiltInRegistries.BLOCK.getOptional(id)
                .orElseThrow(() -> fail("Unknown block '" + args[3] + "'"));
        BlockPos origin = player.blockPosition();
        int local = 0;
        for (int i = 0; i < 3; i++) {
            if (args[i].startsWith("^")) local++;
        }
        BlockPos pos;
        if (local == 3) {
            double left = number(args[0].substring(1));
            double up = number(args[1].substring(1));
            double forward = number(args[2].substring(1));
            double yaw = Math.toRadians(player.getYRot());
            double dx = forward * -Math.sin(yaw) + left * Math.cos(yaw);
            double dz = forward * Math.cos(yaw) + left * Math.sin(yaw);
            pos = origin.offset((int) Math.round(dx), (int) Math.round(up), (int) Math.round(dz));
        } else if (local == 0) {
            pos = new BlockPos(blockCoord(args[0], origin.getX()), blockCoord(args[1], origin.getY()),
                    blockCoord(args[2], origin.getZ()));
        } else {
            throw fail("Cannot mix world & local coordinates (everything must either use ^ or not)");
        }
        player.level().setBlock(pos, block.defaultBlockState(), 3);
        reply(c, "Changed the block at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ());
        return 1;
    }

    /** {@code <x> <y> <z> [<yaw> <pitch>]}, each absolute or {@code ~}-relative. */
    private static int teleport(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = target(c);
        String[] args = StringArgumentType.getString(c, "location").trim().split(" +");
        if (args.length != 3 && args.length != 5) throw fail("Expected <x> <y> <z> [<yaw> <pitch>]");
        double x = coord(args[0], player.getX());
        double y = coord(args[1], player.getY());
        double z = coord(args[2], player.getZ());
        float yaw = args.length == 5 ? (float) coord(args[3], player.getYRot()) : player.getYRot();
        float pitch = args.length == 5 ? (float) coord(args[4], player.getXRot()) : player.getXRot();
        player.connection.teleport(x, y, z, yaw, pitch);
        reply(c, "Teleported " + nameOf(player) + " to " + x + ", " + y + ", " + z);
        return 1;
    }

    private static int replaceItem(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        ServerPlayer player = target(c);
        String slotName = StringArgumentType.getString(c, "slot");
        int slot;
        if (slotName.equals("weapon.offhand")) {
            slot = Inventory.OFFHAND;
        } else if (slotName.matches("hotbar\\.[0-8]")) {
            slot = slotName.charAt(7) - '0';
        } else {
            throw fail("Unknown slot '" + slotName + "'");
        }
        ItemStack stack = new ItemStack(item(StringArgumentType.getString(c, "item")), count);
        player.getInventory().setItem(slot, stack);
        reply(c, "Replaced a slot on " + nameOf(player) + " with [" + stack.getHoverName().getString() + "]");
        return 1;
    }

    private static int giveRecipe(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = target(c);
        String arg = StringArgumentType.getString(c, "recipe");
        List<Identifier> wanted = new ArrayList<>();
        if (arg.equals("*")) {
            // Classpath folders cannot be listed reliably, so "*" only finds recipes named after a
            // registered item.
            for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
                if (recipeExists(id)) wanted.add(id);
            }
        } else {
            wanted.add(recipe(arg));
        }
        int unlocked = 0;
        for (Identifier id : wanted) {
            if (player.knownRecipes.add(id)) unlocked++;
        }
        if (unlocked == 0) throw fail("Couldn't unlock recipe");
        reply(c, "Unlocked " + unlocked + " recipe(s) for " + nameOf(player));
        return unlocked;
    }

    private static int takeRecipe(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = target(c);
        String arg = StringArgumentType.getString(c, "recipe");
        int taken;
        if (arg.equals("*")) {
            taken = player.knownRecipes.size();
            player.knownRecipes.clear();
        } else {
            taken = player.knownRecipes.remove(recipe(arg)) ? 1 : 0;
        }
        reply(c, "Took " + taken + " recipe(s) from " + nameOf(player));
        return taken;
    }

    private static int setGameMode(CommandContext<CommandSourceStack> c, boolean creative)
            throws CommandSyntaxException {
        c.getSource().getPlayerOrException().getAbilities().instabuild = creative;
        reply(c, "Set own game mode to " + (creative ? "Creative" : "Survival") + " Mode");
        return 1;
    }

    // ------------------------------------------------------------------
    // Argument helpers
    // ------------------------------------------------------------------

    /** The player named by the {@code target} argument; only {@code @s} is understood. */
    private static ServerPlayer target(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        String selector = StringArgumentType.getString(c, "target");
        if (!selector.equals("@s")) throw fail("Only @s is supported as a target, not '" + selector + "'");
        return c.getSource().getPlayerOrException();
    }

    private static Item item(String text) throws CommandSyntaxException {
        return BuiltInRegistries.ITEM.getOptional(Identifier.tryParse(text))
                .orElseThrow(() -> fail("Unknown item '" + text + "'"));
    }

    /** A recipe id that exists as a data file on the classpath. */
    private static Identifier recipe(String text) throws CommandSyntaxException {
        Identifier id = Identifier.tryParse(text);
        if (id == null || !recipeExists(id)) throw fail("Unknown recipe: " + text);
        return id;
    }

    // Recipes are plain data files here; there is no recipe manager to ask.
    private static boolean recipeExists(Identifier id) {
        String path = "data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json";
        return VanillaCommands.class.getClassLoader().getResource(path) != null;
    }

    /** An absolute number, or {@code ~}/{@code ~N} added to {@code base}. */
    private static double coord(String token, double base) throws CommandSyntaxException {
        return token.startsWith("~") ? base + number(token.substring(1)) : number(token);
    }

    /** A whole block coordinate, absolute or {@code ~}-relative to {@code base}. */
    private static int blockCoord(String token, int base) throws CommandSyntaxException {
        boolean relative = token.startsWith("~");
        String digits = relative ? token.substring(1) : token;
        try {
            int value = relative && digits.isEmpty() ? 0 : Integer.parseInt(digits);
            return relative ? base + value : value;
        } catch (NumberFormatException e) {
            throw fail("Invalid block coordinate '" + token + "'");
        }
    }

    /** A number after a {@code ~} or {@code ^}; empty means 0. */
    private static double number(String text) throws CommandSyntaxException {
        if (text.isEmpty()) return 0;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw fail("Invalid number '" + text + "'");
        }
    }

    private static String nameOf(ServerPlayer player) {
        return player.getName().getString();
    }

    private static void reply(CommandContext<CommandSourceStack> c, String text) {
        c.getSource().sendSuccess(() -> Component.literal(text), false);
    }

    // Errors are thrown rather than sent, so the dispatcher's caller reports them as failures.
    private static CommandSyntaxException fail(String message) {
        return new CommandSyntaxException(message);
    }
}
