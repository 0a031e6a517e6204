// Stand-in for Minecraft's IntegratedServer (class_1132): its paused flag follows the client.
package net.minecraft;

public class class_1132 {
    public boolean paused;

    public boolean method_3860() {
        return paused;
    }
}
