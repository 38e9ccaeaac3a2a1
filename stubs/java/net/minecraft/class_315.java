// Stand-in for Minecraft 1.20.1's GameOptions (class_315): the key bindings, hidden HUD and camera perspective.
package net.minecraft;

public class class_315 {
    private static final String MOVEMENT = "key.categories.movement";
    private static final String GAMEPLAY = "key.categories.gameplay";

    public boolean field_1842; // hudHidden
    /** Third-person camera: the local player is drawn too. */
    public boolean thirdPerson;
    public final class_304 field_1894 = new class_304("key.forward", MOVEMENT); // forwardKey
    public final class_304 field_1913 = new class_304("key.left", MOVEMENT); // leftKey
    public final class_304 field_1881 = new class_304("key.back", MOVEMENT); // backKey
    public final class_304 field_1849 = new class_304("key.right", MOVEMENT); // rightKey
    public final class_304 field_1903 = new class_304("key.jump", MOVEMENT); // jumpKey
    public final class_304 sneakKey = new class_304("key.sneak", MOVEMENT);
    public final class_304 field_1867 = new class_304("key.sprint", MOVEMENT); // sprintKey
    public final class_304 field_1886 = new class_304("key.attack", GAMEPLAY); // attackKey
    public final class_304 field_1904 = new class_304("key.use", GAMEPLAY); // useKey
}
