// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

/** The command tree: each word goes to the first usable child, literals first. */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    /** Adds a command, merged into one of the same name. */
    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
    /** A line as typed by a source. */
    public ParseResults<S> parse(String input, S source) { return new ParseResults<>(input, source); }
    /** Runs the command a line leads to. */
    public int execute(String input, S source) throws CommandSyntaxException {
        var args = new HashMap<String, Object>();
        var command = root.walk(input, source, args).getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(new CommandContext<>(source, args));
    }
    /** Sorted completions of the text after the last space. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        int start = parse.input().lastIndexOf(' ') + 1;
        String partial = parse.input().substring(start);
        SuggestionsBuilder all = new SuggestionsBuilder(partial);
        var args = new HashMap<String, Object>();
        try {
            root.walk(parse.input().substring(0, Math.max(0, start - 1)), parse.source(), args)
                    .suggest(new CommandContext<>(parse.source(), args), partial, all);
        } catch (CommandSyntaxException e) {
            // The words before do not match: no completions.
        }
        return all.buildFuture();
    }
    /** A command line and who typed it. */
    public record ParseResults<S>(String input, S source) {}
}
