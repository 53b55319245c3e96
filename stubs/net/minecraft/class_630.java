// Stand-in for Minecraft's ModelPart (class_630), written for this project's build.
package net.minecraft;

/**
 * A baked root part; it keeps the layer it was baked from, so a drawn model can be told apart.
 */
public record class_630(class_5601 layer) {
}
