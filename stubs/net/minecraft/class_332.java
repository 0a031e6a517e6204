// Stand-in for Minecraft's DrawContext (class_332): each draw is written to what the player sees, a texture that is no
// resource as `missing`.
package net.minecraft;

public class class_332 {
    private final StringBuilder seen = class_310.method_1551().seen;

    public int method_51421() {
        return 854;
    }

    public int method_51443() {
        return 480;
    }

    public void method_25291(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight, int color) {
        boolean exists = getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        seen.append(' ').append(exists ? texture : "missing").append(alpha(color));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        seen.append(" fill").append(alpha(color));
    }

    public void note(String drawn) {
        seen.append(' ').append(drawn);
    }

    private static String alpha(int color) {
        return String.format(" a=%.2f", (color >>> 24) / 255f);
    }
}
