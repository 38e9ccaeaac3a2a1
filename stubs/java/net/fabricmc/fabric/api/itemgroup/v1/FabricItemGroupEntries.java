// Stand-in for Fabric API's FabricItemGroupEntries: the items added to one creative tab, in order, for the host to show.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1935;
import net.minecraft.class_7704;

public class FabricItemGroupEntries implements class_7704 {
    private final List<class_1935> items = new ArrayList<>();

    public void method_45421(class_1935 item) {
        items.add(item);
    }

    /** Host hook: what the listeners added, oldest first. */
    public List<class_1935> items() {
        return items;
    }
}
