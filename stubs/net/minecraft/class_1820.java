// Stand-in for Minecraft's ShearsItem (class_1820), written for this project's build.
package net.minecraft;

public class class_1820 extends class_1792 {
}
