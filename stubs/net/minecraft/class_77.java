// Stand-in for Minecraft's LootItem (class_77), written for this project's build.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

/**
 * "minecraft:item": one of the named item.
 */
public class class_77 extends class_79 {
	public static final MapCodec<class_77> CODEC = class_7923.field_41178.method_39673().fieldOf("name").xmap(class_77::new, entry -> entry.item);

	private final class_1792 item;

	private class_77(class_1792 item) {
		this.item = item;
	}

	@Override
	public void expand(class_47 context, Consumer<class_1799> output) {
		output.accept(new class_1799(this.item, 1));
	}

	@Override
	public MapCodec<? extends class_79> codec() {
		return CODEC;
	}
}
