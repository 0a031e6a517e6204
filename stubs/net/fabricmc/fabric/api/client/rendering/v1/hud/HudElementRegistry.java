// Stand-in for Fabric API's HudElementRegistry: the game draws ELEMENTS in this order each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class HudElementRegistry {
    public static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void addFirst(class_2960 id, HudElement element) {
        Map<class_2960, HudElement> rest = new LinkedHashMap<>(ELEMENTS);
        ELEMENTS.clear();
        ELEMENTS.put(id, element);
        ELEMENTS.putAll(rest);
    }
}
