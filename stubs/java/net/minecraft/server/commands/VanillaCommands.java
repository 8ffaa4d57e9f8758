// Stand-in for Minecraft's vanilla commands: only the ones the mod's dev scripts and the launcher use.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** Operator-only vanilla commands; the only target is {@code @s}. */
public final class VanillaCommands {
    /** A command run by player {@code p}; returns its reply. */
    private interface Run {
        String run(ServerPlayer p, String[] a) throws CommandSyntaxException;
    }

    /** Adds the commands to {@code d}. */
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        for (String t : "day=1000 noon=6000 night=13000 midnight=18000 <time>".split(" ")) {
            add(d, "time set " + t.split("=")[0], (p, a) -> {
                p.level().world().dayTime = (int) num(a.length > 0 ? a[0] : t.split("=")[1], 0);
                return "Set the time to " + p.level().world().dayTime;
            });
        }
        for (String w : "clear rain thunder".split(" ")) {
            // Only the rain and thunder flags are set here; vanilla also picks a duration for the
            // new weather.
            add(d, "weather " + w, (p, a) -> {
                p.level().world().raining = !w.equals("clear");
                p.level().world().thundering = w.equals("thunder");
                return "Set the weather to " + (w.equals("thunder") ? "rain & thunder" : w);
            });
        }
        for (String mode : "Creative Survival".split(" ")) {
            // Only the instant-build ability changes here; the vanilla game mode switch also
            // changes flying, damage and the player's recorded game mode.
            add(d, "gamemode " + mode.toLowerCase(), (p, a) -> {
                p.getAbilities().instabuild = mode.equals("Creative");
                return "Set own game mode to " + mode + " Mode";
            });
        }
        add(d, "reload", (p, a) -> {
            p.getServer().reloadResources();
            return "Reloading!";
        });
        add(d, "clear", (p, a) -> {
            var inv = p.getInventory();
            int n = 0;
            for (int i = 0; i < inv.getContainerSize(); i++) n += inv.getItem(i).getCount();
            inv.clearContent();
            return "Removed " + n + " item(s) from player @s";
        });
        add(d, "give @s <item> [<count>]", (p, a) -> {
            var item = find(BuiltInRegistries.ITEM, "item", a[0]);
            int count = a.length > 1 ? (int) num(a[1], 0) : 1;
            p.getInventory().placeItemBackInInventory(new ItemStack(item, count));
            return "Gave " + count + " [" + new ItemStack(item).getHoverName().getString() + "] to @s";
        });
        // ^ is left, up and forward as the player faces.
        add(d, "setblock <x> <y> <z> <block>", (p, a) -> {
            var block = find(BuiltInRegistries.BLOCK, "block", a[3]);
            boolean local = a[0].startsWith("^");
            BlockPos o = p.blockPosition(), pos = local ? BlockPos.ZERO : o;
            double x = num(a[0], pos.x()), y = num(a[1], pos.y()), z = num(a[2], pos.z());
            // Local ^ offsets turn by yaw alone in this stub; vanilla turns them by pitch as well.
            double yaw = Math.toRadians(p.getYRot()), sin = Math.sin(yaw), cos = Math.cos(yaw);
            pos = !local ? BlockPos.containing(x, y, z)
                    : o.offset((int) Math.round(x * cos - z * sin), (int) Math.round(y), (int) Math.round(z * cos + x * sin));
            p.level().setBlock(pos, block.defaultBlockState(), 3);
            return "Changed the block at " + pos.x() + ", " + pos.y() + ", " + pos.z();
        });
        add(d, "tp @s <x> <y> <z> [<yaw> <pitch>]", (p, a) -> {
            double x = num(a[0], p.getX()), y = num(a[1], p.getY()), z = num(a[2], p.getZ());
            float yaw = (float) num(a.length > 3 ? a[3] : "~", p.getYRot());
            p.connection.teleport(x, y, z, yaw, (float) num(a.length > 3 ? a[4] : "~", p.getXRot()));
            return "Teleported @s to " + x + ", " + y + ", " + z;
        });
        add(d, "item replace entity @s <slot> with <item>", (p, a) -> {
            // Only the offhand and the nine hotbar slots are known here; vanilla accepts many more
            // slot names, such as armor and container slots.
            int slot = a[0].equals("weapon.offhand") ? Inventory.OFFHAND : a[0].matches("hotbar\\.[0-8]") ? a[0].charAt(7) - '0' : -1;
            if (slot < 0) throw fail("Unknown slot '" + a[0] + "'");
            var stack = new ItemStack(find(BuiltInRegistries.ITEM, "item", a[1]));
            p.getInventory().setItem(slot, stack);
            return "Replaced a slot on @s with [" + stack.getHoverName().getString() + "]";
        });
        // Unlike vanilla, give takes no * here; it fails as an unknown recipe.
        add(d, "recipe give @s <recipe>", (p, a) -> "Unlocked " + (p.knownRecipes.add(recipe(a[0])) ? 1 : 0)
                + " recipe(s) for @s");
        add(d, "recipe take @s <recipe>", (p, a) -> {
            int n = a[0].equals("*") ? p.knownRecipes.size() : p.knownRecipes.remove(recipe(a[0])) ? 1 : 0;
            if (a[0].equals("*")) p.knownRecipes.clear();
            return "Took " + n + " recipe(s) from @s";
        });
    }

    // spec: literals, <word> arguments and an optional [last part].
    private static void add(CommandDispatcher<CommandSourceStack> d, String spec, Run run) {
        if (spec.endsWith("]")) add(d, spec.replaceAll(" \\[.*", ""), run);
        String[] w = spec.replaceAll("[\\[\\]]", "").split(" ");
        ArgumentBuilder<CommandSourceStack, ?> node = null;
        for (int i = w.length - 1; i > 0; i--) {
            var b = w[i].startsWith("<") ? Commands.argument(w[i], StringArgumentType.word()) : Commands.literal(w[i]);
            node = node != null ? b.then(node) : b.executes(c -> exec(c, w, run));
        }
        var root = Commands.literal(w[0]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS));
        d.register(node != null ? root.then(node) : root.executes(c -> exec(c, w, run)));
    }

    // "@s" in a reply is the player's name.
    private static int exec(CommandContext<CommandSourceStack> c, String[] w, Run run) throws CommandSyntaxException {
        String[] a = Stream.of(w).filter(x -> x.startsWith("<")).map(x -> c.getArgument(x, Object.class).toString())
                .toArray(String[]::new);
        var p = c.getSource().getPlayerOrException();
        Component reply = Component.literal(run.run(p, a).replace("@s", p.getName().getString()));
        c.getSource().sendSuccess(() -> reply, false);
        return 1;
    }

    // Recipes are data files on the classpath; there is no recipe manager.
    private static Identifier recipe(String text) throws CommandSyntaxException {
        Identifier id = Identifier.tryParse(text);
        String file = id == null ? null : "/data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json";
        if (file == null || VanillaCommands.class.getResource(file) == null) throw fail("Unknown recipe: " + text);
        return id;
    }

    private static <T> T find(Registry<T> r, String kind, String id) throws CommandSyntaxException {
        return r.getOptional(Identifier.tryParse(id)).orElseThrow(() -> fail("Unknown " + kind + " '" + id + "'"));
    }

    /** A number or, after ~ or ^, an offset from {@code base}. */
    private static double num(String t, double base) throws CommandSyntaxException {
        boolean r = t.matches("[~^].*");
        String s = r ? t.substring(1) : t;
        try {
            double v = r && s.isEmpty() ? 0 : Double.parseDouble(s);
            return r ? base + v : v;
        } catch (NumberFormatException e) {
            throw fail("Invalid number '" + t + "'");
        }
    }

    private static CommandSyntaxException fail(String message) {
        return new CommandSyntaxException(message);
    }
}
