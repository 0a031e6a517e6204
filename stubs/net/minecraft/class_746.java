// Stand-in for Minecraft's ClientPlayerEntity (class_746).
package net.minecraft;

public class class_746 extends class_1309 {
    public class_746(class_638 world) {
        super(world);
    }

    public void method_5773() {
    }
}
