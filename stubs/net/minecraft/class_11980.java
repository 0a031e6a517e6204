// Stand-in for Minecraft's packet apply batcher (class_11980).
package net.minecraft;

public interface class_11980 {
}
