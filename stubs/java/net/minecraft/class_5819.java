// Stand-in for Minecraft 1.20.1's Random (class_5819): random numbers, backed by java.util.Random.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);
    int nextInt();
    float method_43057();
    double nextDouble();
    boolean nextBoolean();
    double nextGaussian();
    long nextLong();
    void setSeed(long seed);

    // Between min and max, both included.
    default int nextBetween(int min, int max) { return min + method_43048(max - min + 1); }

    static class_5819 method_43047() { return new Impl(new java.util.Random()); }

    static class_5819 method_43049(long seed) { return new Impl(new java.util.Random(seed)); }

    final class Impl implements class_5819 {
        private final java.util.Random random;

        Impl(java.util.Random random) { this.random = random; }

        public int method_43048(int bound) { return random.nextInt(bound); }
        public int nextInt() { return random.nextInt(); }
        public float method_43057() { return random.nextFloat(); }
        public double nextDouble() { return random.nextDouble(); }
        public boolean nextBoolean() { return random.nextBoolean(); }
        public double nextGaussian() { return random.nextGaussian(); }
        public long nextLong() { return random.nextLong(); }
        public void setSeed(long seed) { random.setSeed(seed); }
    }
}
