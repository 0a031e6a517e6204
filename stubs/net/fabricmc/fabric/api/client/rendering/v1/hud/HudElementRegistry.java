// Stand-in for Fabric API's HudElementRegistry: the game draws ELEMENTS in this order each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedList;
import java.util.Map;
import net.minecraft.class_2960;

public final class HudElementRegistry {
    public static final LinkedList<Map.Entry<class_2960, HudElement>> ELEMENTS = new LinkedList<>();

    public static void addFirst(class_2960 id, HudElement element) {
        ELEMENTS.addFirst(Map.entry(id, element));
    }
}
