// Stand-in for Minecraft's NetworkThreadUtils (class_2600): packets here already arrive on the game's thread.
package net.minecraft;

public final class class_2600 {
    public static void method_11074(class_2596 packet, class_2547 listener, class_11980 batcher) {
    }
}
