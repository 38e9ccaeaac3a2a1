// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint, run once when the game starts.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
