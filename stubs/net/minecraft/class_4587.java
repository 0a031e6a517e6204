// Stand-in for Minecraft's MatrixStack (class_4587): the rotations applied to it, and how many.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4587 {
    public final Quaternionf rotation = new Quaternionf();
    public int turns;

    public void method_22907(Quaternionf quaternion) {
        rotation.mul(quaternion);
        turns++;
    }
}
