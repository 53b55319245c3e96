// Stand-in for Minecraft's SpawnGroupData (class_1315), written for this project's build.
package net.minecraft;

public interface class_1315 {
}
