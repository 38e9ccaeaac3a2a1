// Stand-in for Minecraft 1.20.1's DamageSources (class_8109): makes the damage sources of the game.
package net.minecraft;

import java.util.Set;

public class class_8109 {
    /**
     * This is one shared instance, while vanilla makes one per world.
     */
    public static final class_8109 INSTANCE = new class_8109();

    public class_1282 method_48812(class_1309 attacker) { return new class_1282("mob", Set.of(), attacker, attacker); } // mobAttack
    public class_1282 method_48802(class_1657 attacker) { return new class_1282("player", Set.of(), attacker, attacker); } // playerAttack
    /** A projectile shot by an owner: the arrow is the source, the owner the attacker. */
    public class_1282 arrow(class_1297 projectile, class_1297 owner) { return new class_1282("arrow", Set.of(), projectile, owner); }
    /**
     * Tags are partial here: vanilla's onFire, magic, starve and generic also bypass armor.
     */
    public class_1282 onFire() { return new class_1282("onFire", Set.of(class_8103.field_42246), null, null); }
    public class_1282 inFire() { return new class_1282("inFire", Set.of(class_8103.field_42246), null, null); }
    public class_1282 explosion(class_1297 source, class_1297 attacker) { return new class_1282("explosion", Set.of(class_8103.field_42249), source, attacker); }
    public class_1282 magic() { return new class_1282("magic", Set.of(), null, null); }
    public class_1282 starve() { return new class_1282("starve", Set.of(), null, null); }
    public class_1282 generic() { return new class_1282("generic", Set.of(), null, null); }
}
