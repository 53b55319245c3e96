// Stand-in for Minecraft's ServerConfigurationPacketListener (class_8735), written for this project's build.
package net.minecraft;

public interface class_8735 {
}
