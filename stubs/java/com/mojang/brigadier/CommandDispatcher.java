// Stand-in for Brigadier's CommandDispatcher: a small working replacement written for this project.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    private static CommandSyntaxException fail(String text, StringReader reader) {
        return new CommandSyntaxException(new LiteralMessage(text), reader.getString(), reader.getCursor());
    }

    // Walks the tree token by token: literal children first, then argument children in order.
    // Nodes whose requirement fails are skipped as if absent.
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        reader.skipWhitespace();
        while (reader.canRead()) {
            int start = reader.getCursor();
            int end = start;
            while (end < input.length() && !Character.isWhitespace(input.charAt(end))) end++;
            CommandNode<S> next = node.getChild(input.substring(start, end));
            CommandSyntaxException failure = null;
            if (next instanceof LiteralCommandNode && next.canUse(source)) {
                reader.setCursor(end);
            } else {
                next = null;
            }
            // Unlike Brigadier, which parses every matching branch and keeps the best one, this
            // takes the first argument child that parses and never goes back to another if a later
            // token fails.
            for (CommandNode<S> child : node.getChildren()) {
                if (next != null) break;
                if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source)) continue;
                reader.setCursor(start);
                try {
                    Object value = argument.getType().parse(reader);
                    if (reader.canRead() && !Character.isWhitespace(reader.peek())) {
                        throw fail("Expected whitespace to end one argument, but found trailing data", reader);
                    }
                    arguments.put(child.getName(), value);
                    next = child;
                } catch (CommandSyntaxException e) {
                    if (failure == null) failure = e;
                }
            }
            if (next == null) {
                reader.setCursor(start);
                if (failure != null) throw failure;
                throw fail(node == root ? "Unknown command" : "Incorrect argument for command", reader);
            }
            node = next;
            reader.skipWhitespace();
        }
        if (node == root) throw fail("Unknown command", reader);
        if (node.getCommand() == null) throw fail("Unknown or incomplete command", reader);
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }
}
