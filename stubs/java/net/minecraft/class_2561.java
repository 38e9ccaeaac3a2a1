// Stand-in for Minecraft 1.20.1's Text (class_2561): chat text whose string resolves translation keys through class_2477.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends Message, class_5348 {
    String getString();

    // Formattings applied to this text (colour last set wins), in the order they were added.
    default List<class_124> getFormattings() { return List.of(); }

    // The RGB of this text's colour formatting, null when it has none.
    default Integer getColor() {
        for (class_124 f : getFormattings()) if (f.isColor()) return f.getColorValue();
        return null;
    }

    static class_5250 method_43470(String literal) { return class_5250.literal(literal); }

    static class_5250 method_43471(String key) { return class_5250.translatable(key, new Object[0]); }

    static class_5250 method_43469(String key, Object... args) { return class_5250.translatable(key, args); }
}
