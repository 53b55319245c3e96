// Stand-in for Minecraft's NestedLootTable (class_83), written for this project's build.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

/**
 * "minecraft:loot_table": the items of another table.
 */
public class class_83 extends class_79 {
	/**
	 * Only a table key decodes here, while Minecraft's nested table also accepts a table written
	 * inline.
	 */
	public static final MapCodec<class_83> CODEC = class_5321.method_39154(class_7924.field_50079).fieldOf("value").xmap(class_83::new, entry -> entry.table);

	private final class_5321<class_52> table;

	private class_83(class_5321<class_52> table) {
		this.table = table;
	}

	// lootTableReference
	public static class_79.class_80 method_428(class_5321<class_52> table) {
		return () -> new class_83(table);
	}

	@Override
	public void expand(class_47 context, Consumer<class_1799> output) {
		context.method_299().method_8503().method_58576().method_58295(this.table).getRandomItemsRaw(context, output);
	}

	@Override
	public MapCodec<? extends class_79> codec() {
		return CODEC;
	}
}
