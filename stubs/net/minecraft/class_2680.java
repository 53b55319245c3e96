// Stand-in for Minecraft's BlockState (class_2680), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

/**
 * A block's state; stand-in blocks have no properties, so each has one state.
 */
public final class class_2680 {
	public static final Codec<class_2680> field_24734 = class_7923.field_41175.method_39673().fieldOf("Name").codec().xmap(class_2248::method_9564, class_2680::method_26204);

	private final class_2248 block;

	class_2680(class_2248 block) {
		this.block = block;
	}

	// getBlock
	public class_2248 method_26204() {
		return this.block;
	}

	@Override
	public String toString() {
		return "BlockState" + this.block;
	}
}
