// Stand-in for Minecraft's SheepRenderState (class_10063), written for this project's build.
package net.minecraft;

public class class_10063 extends class_10042 {
}
