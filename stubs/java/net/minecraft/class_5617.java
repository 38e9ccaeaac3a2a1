// Stand-in for Minecraft 1.20.1's EntityRendererFactory (class_5617): makes an entity renderer from the shared renderer context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** What every renderer is made with: the dispatcher, the model loader, the held-item renderer, the model manager and the font. */
    class class_5618 {
        private final class_898 dispatcher;
        private final class_5599 modelLoader;
        private final class_759 heldItemRenderer;
        private final class_1092 modelManager;
        private final class_327 textRenderer;

        public class_5618(class_898 dispatcher, class_5599 modelLoader, class_759 heldItemRenderer, class_1092 modelManager, class_327 textRenderer) {
            this.dispatcher = dispatcher;
            this.modelLoader = modelLoader;
            this.heldItemRenderer = heldItemRenderer;
            this.modelManager = modelManager;
            this.textRenderer = textRenderer;
        }

        public class_630 method_32167(class_5601 layer) { return modelLoader.getModelPart(layer); } // getPart
        public class_5599 method_32170() { return modelLoader; } // getModelLoader
        public class_759 method_43338() { return heldItemRenderer; } // getHeldItemRenderer
        public class_1092 method_48481() { return modelManager; } // getModelManager
        public class_898 getRenderDispatcher() { return dispatcher; }
        public class_327 getTextRenderer() { return textRenderer; }
    }
}
