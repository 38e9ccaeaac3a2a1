// Stand-in for Minecraft 1.20.1's CommandManager (class_2170): the command dispatcher with vanilla /gamerule; runs typed command lines.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // Only /gamerule is registered here, unlike vanilla, which registers every built-in
        // command.
        registerGameRule();
    }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); } // literal
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); } // argument

    /** Runs a typed command line (a leading slash is allowed); errors are told to the source in red. Returns the result, 0 on failure. */
    public int execute(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.sendError(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        } catch (RuntimeException e) {
            source.sendError(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /** Vanilla /gamerule: query or set each registered rule; the value is parsed with the rule's own argument type. */
    private void registerGameRule() {
        LiteralArgumentBuilder<class_2168> root = method_9247("gamerule").requires(s -> s.method_9259(2));
        for (Map.Entry<class_1928.class_4313<?>, class_1928.class_4314<?>> entry : class_1928.ruleTypes().entrySet()) {
            class_1928.class_4313<?> key = entry.getKey();
            ArgumentType<?> type = entry.getValue().createRule().argumentType();
            root.then(method_9247(key.getName())
                    .executes(ctx -> {
                        String value = rule(ctx.getSource(), key).serialize();
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Gamerule " + key.getName() + " is currently set to: " + value), false);
                        return 1;
                    })
                    .then(method_9244("value", type).executes(ctx -> {
                        class_1928.class_4315<?> rule = rule(ctx.getSource(), key);
                        // The parsed value is turned back into text and deserialized, with no
                        // change callback, while vanilla sets it from the parsed argument and runs
                        // the rule type's change callback.
                        rule.deserialize(String.valueOf(ctx.getArgument("value", Object.class)));
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Gamerule " + key.getName() + " is now set to: " + rule.serialize()), true);
                        return 1;
                    })));
        }
        dispatcher.register(root);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_1928.class_4315<?> rule(class_2168 source, class_1928.class_4313<?> key) {
        return source.method_9211().getGameRules().get((class_1928.class_4313) key);
    }
}
