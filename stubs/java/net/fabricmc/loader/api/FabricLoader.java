// Stand-in for Fabric Loader's FabricLoader: the game directory and the config directory under it.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** {@code config/} under the game directory, created if missing. */
    Path getConfigDir();
}
