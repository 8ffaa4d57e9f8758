// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.tree;

/** The nameless top of the tree: usable by everyone, with no command of its own. */
public class RootCommandNode<S> extends CommandNode<S> {

    /** An empty root. */
    public RootCommandNode() {
        super("", null, source -> true);
    }
}
