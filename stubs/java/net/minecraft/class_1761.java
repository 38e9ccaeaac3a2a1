// Stand-in for Minecraft 1.20.1's ItemGroup (class_1761): a creative tab and its entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1761 {
    private final List<class_1799> entries = new ArrayList<>();

    public List<class_1799> getDisplayStacks() { return entries; }
}
