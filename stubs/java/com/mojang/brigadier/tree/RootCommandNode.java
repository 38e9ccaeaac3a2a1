// Stand-in for Brigadier's RootCommandNode: a small working replacement written for this project.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super("", null, s -> true);
    }
}
