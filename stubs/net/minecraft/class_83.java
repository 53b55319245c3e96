// Stand-in for Minecraft's NestedLootTable (class_83), written for this project's build.
package net.minecraft;

import java.util.function.Consumer;

public class class_83 extends class_79 {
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
}
