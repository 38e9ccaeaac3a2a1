// Stand-in for Minecraft 1.20.1's ItemGroup (class_1761): a creative tab and its entries, rebuilt with the mods' additions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final List<class_1799> entries = new ArrayList<>();
    private final class_5321<class_1761> key;

    public class_1761(class_5321<class_1761> key) { this.key = key; }

    public List<class_1799> getDisplayStacks() { return entries; }

    /** updateEntries: rebuilds the tab; Fabric's modifyEntriesEvent for its key adds the mods' items. */
    public void updateEntries() {
        FabricItemGroupEntries added = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(added);
        // These are only the mods' additions; Minecraft lists the tab's own items too.
        entries.clear();
        for (class_1935 item : added.items()) entries.add(new class_1799(item));
    }
}
