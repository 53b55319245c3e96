// Stand-in for Minecraft's Packet (class_2596), written for this project's build.
package net.minecraft;

public interface class_2596<T> {
}
