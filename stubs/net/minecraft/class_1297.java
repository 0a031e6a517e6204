// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    public double field_6017;

    /**
     * Takes only a world; Minecraft's Entity also takes an entity type.
     */
    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_73183() {
        return world;
    }
}
