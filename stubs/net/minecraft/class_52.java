// Stand-in for Minecraft's LootTable (class_52), written for this project's build.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_52 {
	public static final class_52 EMPTY = new class_52(List.of());

	private final List<class_55> pools;

	private class_52(List<class_55> pools) {
		this.pools = List.copyOf(pools);
	}

	// validate
	public void method_330(class_58 context) {
		this.pools.forEach(pool -> pool.validate(context));
	}

	// getRandomItems
	public ObjectArrayList<class_1799> method_60569(class_8567 params, class_5819 random) {
		ObjectArrayList<class_1799> items = new ObjectArrayList<>();
		this.getRandomItemsRaw(new class_47(params, random), items::add);
		return items;
	}

	public void getRandomItemsRaw(class_47 context, Consumer<class_1799> output) {
		this.pools.forEach(pool -> pool.addRandomItems(output, context));
	}

	// LootTable.Builder, with Fabric's pool additions
	public static class class_53 {
		private final List<class_55> pools = new ArrayList<>();

		// Fabric: a builder holding the table's pools, as MODIFY receives it.
		public static class_53 copyOf(class_52 table) {
			class_53 builder = new class_53();
			builder.pools.addAll(table.pools);
			return builder;
		}

		public class_53 pool(class_55 pool) {
			this.pools.add(pool);
			return this;
		}

		// Fabric: rebuilds each pool already added through the given change.
		public class_53 modifyPools(Consumer<class_55.class_56> modifier) {
			this.pools.replaceAll(pool -> {
				class_55.class_56 builder = pool.toBuilder();
				modifier.accept(builder);
				return builder.method_355();
			});
			return this;
		}

		// build
		public class_52 method_338() {
			return new class_52(this.pools);
		}
	}
}
