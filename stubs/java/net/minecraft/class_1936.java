// Stand-in for Minecraft 1.20.1's WorldAccess (class_1936): what a world offers to spawn checks and sounds.
package net.minecraft;

public interface class_1936 {
    void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch); // playSound
    class_1266 method_8404(class_2338 pos); // getLocalDifficulty
}
