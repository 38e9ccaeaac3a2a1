// Launcher (stand-in for Fabric Loader's Knot): java agent that applies the mods' mixins with sponge-mixin.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Arrays;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/**
 * premain: bootstraps Mixin with {@link KnotMixinService}, adds every mixin configuration named by the
 * fabric.mod.json files on the classpath, moves Mixin to its DEFAULT phase and installs a class file
 * transformer that runs Mixin on each class as it loads. The host then calls
 * {@link FabricLoaderImpl#invokeEntrypoints(String)} for "main" and "client".
 */
public final class KnotAgent {
    private static final String[] SKIPPED = {
        "org/spongepowered/", "org/objectweb/asm/", "com/google/", "net/fabricmc/loader/impl/launch/"
    };

    public static void premain(String args, Instrumentation instrumentation) {
        try {
            if (System.getProperty("mixin.service") == null) {
                System.setProperty("mixin.service", KnotMixinService.class.getName());
            }
            MixinBootstrap.init();
            for (String config : FabricLoaderImpl.mixinConfigs()) {
                Mixins.addConfiguration(config);
            }
            // MixinEnvironment.gotoPhase is package-private; without DEFAULT no mixin is ever applied.
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer mixin = KnotMixinService.transformer();
            if (mixin == null) {
                throw new IllegalStateException("Mixin offered no transformer factory to the service");
            }
            instrumentation.addTransformer(new Transformer(mixin), false);
        } catch (Throwable t) {
            System.err.println("[Knot] premain failed");
            t.printStackTrace();
            throw t instanceof RuntimeException r ? r : new IllegalStateException(t);
        }
    }

    private record Transformer(IMixinTransformer mixin) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (name == null || loader == null || redefined != null || bytes == null) {
                return null;
            }
            for (String prefix : SKIPPED) {
                if (name.startsWith(prefix)) {
                    return null;
                }
            }
            try {
                String dotted = name.replace('/', '.');
                byte[] out = mixin.transformClassBytes(dotted, dotted, bytes);
                return out == null || out == bytes || Arrays.equals(out, bytes) ? null : out;
            } catch (Throwable t) {
                // The JVM drops whatever a ClassFileTransformer throws: print it so failures show.
                System.err.println("[Knot] transforming " + name + " failed");
                t.printStackTrace();
                return null;
            }
        }
    }
}
