// Stand-in for Minecraft's VertexConsumer (class_4588), written for this project's build.
package net.minecraft;

/**
 * Takes whole drawn things (a model, a block state) instead of vertices.
 */
@FunctionalInterface
public interface class_4588 {
	void draw(Object drawn);
}
