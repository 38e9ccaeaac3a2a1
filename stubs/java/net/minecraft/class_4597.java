// Stand-in for Minecraft 1.20.1's VertexConsumerProvider (class_4597): a buffer per render layer; Immediate records them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Keeps one recording buffer per layer, in the order the layers were first asked for. */
    final class Immediate implements class_4597 {
        private final Map<class_1921, class_4588.Recording> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_4588.Recording());
        }

        public Map<class_1921, List<class_4588.Quad>> quads() {
            Map<class_1921, List<class_4588.Quad>> out = new LinkedHashMap<>();
            buffers.forEach((layer, buffer) -> out.put(layer, buffer.quads()));
            return out;
        }
    }
}
