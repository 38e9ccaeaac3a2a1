// Stand-in for Minecraft 1.20.1's RegistryKeys (class_7924): the keys naming the registries the mod and the host use.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}

    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(new class_2960("item"));
    public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = class_5321.method_29180(new class_2960("entity_type"));
    public static final class_5321<class_2378<class_1291>> STATUS_EFFECT = class_5321.method_29180(new class_2960("mob_effect"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(new class_2960("creative_mode_tab"));
    public static final class_5321<class_2378<class_1937>> WORLD = class_5321.method_29180(new class_2960("dimension"));
}
