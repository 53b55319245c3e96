// Stand-in for Minecraft's ModelLayerLocation (class_5601), written for this project's build.
package net.minecraft;

public record class_5601(class_2960 model) {
}
