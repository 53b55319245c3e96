// Stand-in for Minecraft's EntityHitResult (class_3966), written for this project's build.
package net.minecraft;

public class class_3966 {
}
