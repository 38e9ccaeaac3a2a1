// Stand-in for Fabric API's CommandRegistrationCallback: fired by the host when it builds its command dispatcher.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2168;

@FunctionalInterface
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = EventFactory.createArrayBacked(CommandRegistrationCallback.class, listeners -> (dispatcher, registryAccess, environment) -> {
        for (CommandRegistrationCallback l : listeners) l.register(dispatcher, registryAccess, environment);
    });

    /** registryAccess stands for Minecraft's CommandRegistryAccess, which nothing here reads: the host may pass null. */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, RegistrationEnvironment environment);

    /** Which kind of server the commands are being registered for (Minecraft's CommandManager.RegistrationEnvironment). */
    enum RegistrationEnvironment {
        ALL, DEDICATED, INTEGRATED
    }
}
