// Stand-in for Minecraft's LivingEntity (class_1309).
package net.minecraft;

public class class_1309 extends class_1297 {
    public boolean gliding;

    public class_1309(class_1937 world) {
        super(world);
    }

    /**
     * Returns a plain field; Minecraft reads this from the entity's tracked flags.
     */
    public boolean method_6128() {
        return gliding;
    }
}
