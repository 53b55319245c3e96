// Stand-in for Minecraft's DifficultyInstance (class_1266), written for this project's build.
package net.minecraft;

public class class_1266 {
}
