// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.function.Predicate;

/** A command tree node, built fluently; {@code T} is the concrete type. */
@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<?> type; // null for a literal
    private final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;
    private BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<Suggestions>> provider;
    ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }
    /** Adds a child, or merges it into the one of the same name. */
    public T then(ArgumentBuilder<S, ?> child) {
        var old = children.putIfAbsent(child.name, child);
        if (old != null && old != child) {
            if (child.command != null) old.command = child.command;
            child.children.values().forEach(old::then);
        }
        return (T) this;
    }
    /** Sets what runs when input ends here. */
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }
    /** Sets who may use this node. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }
    /** Sets the completion provider. */
    public T suggests(BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<Suggestions>> provider) {
        this.provider = provider;
        return (T) this;
    }
    /** The command, or null. */
    public Command<S> getCommand() { return command; }
    /** The node the words of a line lead to; parsed arguments go in args. */
    public ArgumentBuilder<S, ?> walk(String input, S source, Map<String, Object> args) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = this;
        for (int pos = 0, end = 0; end < input.length(); pos = end + 1) {
            end = input.indexOf(' ', pos) < 0 ? input.length() : input.indexOf(' ', pos);
            var next = node.child(input.substring(pos, end), source, args);
            if (next == null) {
                throw new CommandSyntaxException(node == this ? "Unknown or incomplete command" : "Incorrect argument for command");
            }
            node = next;
        }
        return node;
    }
    private ArgumentBuilder<S, ?> child(String word, S source, Map<String, Object> args) {
        for (var c : children.values()) {
            if (c.type == null && c.name.equals(word) && c.requirement.test(source)) return c;
        }
        for (var c : children.values()) {
            try {
                // An empty word (double or trailing space) is no argument.
                if (c.type != null && !word.isEmpty() && c.requirement.test(source)) {
                    args.put(c.name, c.type.parse(word));
                    return c;
                }
            } catch (CommandSyntaxException | RuntimeException e) {
                // Not this argument.
            }
        }
        return null;
    }
    /** Offers to all the usable children's completions of partial. */
    public void suggest(CommandContext<S> ctx, String partial, SuggestionsBuilder all) {
        for (var c : children.values()) {
            if (!c.requirement.test(ctx.getSource())) continue;
            if (c.type == null && c.name.startsWith(partial)) all.suggest(c.name);
            try {
                if (c.provider != null) c.provider.apply(ctx, new SuggestionsBuilder(partial)).join().getList()
                        .forEach(s -> all.suggest(s.getText()));
            } catch (RuntimeException e) {
                // A broken provider should not hide the rest.
            }
        }
    }
    /** What runs when input ends at a node. */
    public interface Command<S> {
        int run(CommandContext<S> ctx) throws CommandSyntaxException;
    }
}
