// Stand-in for Minecraft 1.20.1's TrackedDataHandlerRegistry (class_2943): the kinds of tracked values the mod uses.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public final class class_2943 {
    private class_2943() {}

    public static final class_2941<Boolean> field_13323 = new class_2941<>("boolean"); // BOOLEAN
    public static final class_2941<Float> field_13320 = new class_2941<>("float"); // FLOAT
    public static final class_2941<String> field_13326 = new class_2941<>("string"); // STRING
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>("optional_uuid"); // OPTIONAL_UUID
}
