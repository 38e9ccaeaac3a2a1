// Stand-in for Minecraft 1.20.1's DamageSource (class_1282): a damage type with its tags, the direct source and the attacker.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    private final String type;
    private final Set<class_6862<String>> tags;
    private final class_1297 attacker;

    /**
     * source is dropped here, unlike Minecraft, which keeps it.
     */
    public class_1282(String type, Set<class_6862<String>> tags, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.tags = tags;
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; } // getAttacker
    public boolean method_48789(class_6862<String> tag) { return tags.contains(tag); } // isIn
    public boolean isFire() { return tags.contains(class_8103.field_42246); }
    public boolean bypassesInvulnerability() { return tags.contains(class_8103.BYPASSES_INVULNERABILITY); }

    @Override
    public String toString() { return "DamageSource (" + type + ")"; }
}
