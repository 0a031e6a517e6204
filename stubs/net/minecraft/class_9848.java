// Stand-in for Minecraft's ColorHelper (class_9848).
package net.minecraft;

public final class class_9848 {
    /** White with this alpha, as ARGB. */
    public static int method_61317(float alpha) {
        return Math.round(alpha * 255) << 24 | 0xFFFFFF;
    }
}
