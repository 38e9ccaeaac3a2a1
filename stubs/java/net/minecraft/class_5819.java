// Stand-in for Minecraft 1.20.1's Random (class_5819): random numbers, backed by java.util.Random.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);
    float method_43057();
    double nextDouble();
    void setSeed(long seed);

    /**
     * Uses plain java.util.Random, while Minecraft's generator throws when two threads use it at
     * once.
     */
    static class_5819 method_43047() { return new Impl(new java.util.Random()); }

    final class Impl implements class_5819 {
        private final java.util.Random random;

        Impl(java.util.Random random) { this.random = random; }

        public int method_43048(int bound) { return random.nextInt(bound); }
        public float method_43057() { return random.nextFloat(); }
        public double nextDouble() { return random.nextDouble(); }
        public void setSeed(long seed) { random.setSeed(seed); }
    }
}
