// Stand-in for Minecraft's PoseStack (class_4587), written for this project's build.
package net.minecraft;

// No transforms: nothing here does rendering maths.
public class class_4587 {
}
