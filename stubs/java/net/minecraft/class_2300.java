// Stand-in for Minecraft 1.20.1's EntitySelector (class_2300): a parsed player selector (@s, @a, @p or a name).
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_2300 {
    public static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    private final String selector;

    public class_2300(String selector) { this.selector = selector; }

    public List<class_3222> getPlayers(class_2168 source) throws CommandSyntaxException {
        List<class_3222> all = source.method_9211().method_3760().method_14571();
        List<class_3222> found = new ArrayList<>();
        switch (selector) {
            case "@s" -> { if (source.getPlayer() != null) found.add(source.getPlayer()); }
            case "@a" -> found.addAll(all);
            case "@p" -> all.stream()
                    .min(Comparator.comparingDouble(p -> p.method_19538().method_1025(source.method_9222())))
                    .ifPresent(found::add);
            default -> {
                class_3222 p = source.method_9211().method_3760().getPlayer(selector);
                if (p != null) found.add(p);
            }
        }
        if (found.isEmpty()) throw PLAYER_NOT_FOUND.create();
        return found;
    }
}
