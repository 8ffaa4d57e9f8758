// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Holds the command tree and turns input lines into command runs and completions. Words are
 * separated by single spaces; at each word the first usable child that matches wins, literals
 * before arguments, with no backtracking.
 */
public class CommandDispatcher<S> {

    private static final String UNKNOWN = "Unknown or incomplete command";
    private static final String INCORRECT = "Incorrect argument for command";

    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Adds the built command under the root, merging it into an existing one of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        // After a merge the node in the tree is the older one, so return that.
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    /** The root of the command tree. */
    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Matches {@code input} against the tree as seen by {@code source}. */
    public ParseResults<S> parse(String input, S source) {
        Walk<S> walk = walk(input, source);
        CommandSyntaxException error = walk.error;
        if (error == null && walk.node.getCommand() == null) {
            error = new CommandSyntaxException(UNKNOWN);
        }
        return new ParseResults<>(walk.context(input, source), walk.nodes, walk.reader, error);
    }

    /** Runs the command the parse reached, or throws the error it found. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getException() != null) {
            throw parse.getException();
        }
        List<CommandNode<S>> nodes = parse.getNodes();
        return nodes.get(nodes.size() - 1).getCommand().run(parse.getContext());
    }

    /** Parses and runs {@code input} in one step. */
    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Completions for the last partial word (the text after the last space): the usable literal
     * children starting with it plus the argument children's suggestions, sorted, without
     * duplicates. Nothing is offered when the words before it do not match.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getContext().getInput();
        S source = parse.getContext().getSource();
        int start = input.lastIndexOf(' ') + 1;
        // Re-walk only the complete words; the partial one is what we complete.
        String prefix = start == 0 ? "" : input.substring(0, start - 1);
        Walk<S> walk = walk(prefix, source);
        if (walk.error != null) {
            return Suggestions.empty();
        }
        String partial = input.substring(start);
        CommandContext<S> context = walk.context(input, source);
        List<Suggestion> all = new ArrayList<>();
        for (CommandNode<S> child : walk.node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.getLiteral().startsWith(partial)) {
                    all.add(new Suggestion(start, literal.getLiteral()));
                }
            } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                try {
                    all.addAll(argument.listSuggestions(context, new SuggestionsBuilder(input, start))
                            .join().getList());
                } catch (CommandSyntaxException | RuntimeException e) {
                    // One broken provider should not hide the other children's completions.
                }
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(all));
    }

    /** Walks the words of {@code input}; stops at the first word no usable child matches. */
    private Walk<S> walk(String input, S source) {
        Walk<S> walk = new Walk<>(root, new StringReader(input));
        StringReader reader = walk.reader;
        // Empty input stays at the root; parse reports it because the root has no command.
        if (!reader.canRead()) {
            return walk;
        }
        while (true) {
            CommandNode<S> next = matchChild(walk, source);
            if (next == null) {
                walk.error = new CommandSyntaxException(walk.node == root ? UNKNOWN : INCORRECT);
                return walk;
            }
            walk.node = next;
            walk.nodes.add(next);
            if (!reader.canRead()) {
                return walk;
            }
            // matchChild only accepts a word that ends at a space or the end, so this is the space.
            reader.read();
        }
    }

    /** The child matching the word at the cursor, advancing past it; null (cursor kept) if none. */
    private CommandNode<S> matchChild(Walk<S> walk, S source) {
        StringReader reader = walk.reader;
        int start = reader.getCursor();
        for (CommandNode<S> child : walk.node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && child.canUse(source)) {
                String word = reader.readUnquotedString();
                if (word.equals(literal.getLiteral())) {
                    return child;
                }
                reader.setCursor(start);
            }
        }
        for (CommandNode<S> child : walk.node.getChildren()) {
            if (child instanceof ArgumentCommandNode<S, ?> argument && child.canUse(source)) {
                try {
                    Object value = argument.getType().parse(reader);
                    // An empty word (double or trailing space) is not an argument, and the value
                    // must end where the word does.
                    if (reader.getCursor() > start && (!reader.canRead() || reader.peek() == ' ')) {
                        walk.arguments.put(argument.getName(), value);
                        return child;
                    }
                } catch (CommandSyntaxException e) {
                    // Not this argument; try the next child.
                }
                reader.setCursor(start);
            }
        }
        return null;
    }

    /** Mutable state of one walk through the tree. */
    private static final class Walk<S> {
        CommandNode<S> node;
        final StringReader reader;
        final List<CommandNode<S>> nodes = new ArrayList<>();
        final Map<String, Object> arguments = new LinkedHashMap<>();
        CommandSyntaxException error;

        Walk(CommandNode<S> node, StringReader reader) {
            this.node = node;
            this.reader = reader;
        }

        CommandContext<S> context(String input, S source) {
            return new CommandContext<>(source, input, arguments);
        }
    }
}
