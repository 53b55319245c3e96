// Stand-in for Minecraft's LootPool (class_55), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A pool rolls its number of times: when all its conditions pass, one of its entries (picked at random) adds its items.
 */
public class class_55 {
	/**
	 * "rolls" is an int defaulting to 1 here; LootPool requires it as a number provider, so a
	 * ranged roll fails to decode.
	 */
	public static final Codec<class_55> CODEC = RecordCodecBuilder.create(inst -> inst.group(
		Codec.INT.optionalFieldOf("rolls", 1).forGetter(pool -> pool.rolls),
		class_79.CODEC.listOf().fieldOf("entries").forGetter(pool -> pool.entries),
		class_5341.field_51809.listOf().optionalFieldOf("conditions", List.of()).forGetter(pool -> pool.conditions)
	).apply(inst, class_55::new));

	private final int rolls;
	private final List<class_79> entries;
	private final List<class_5341> conditions;

	private class_55(int rolls, List<class_79> entries, List<class_5341> conditions) {
		this.rolls = rolls;
		this.entries = List.copyOf(entries);
		this.conditions = List.copyOf(conditions);
	}

	// lootPool
	public static class_56 method_347() {
		return new class_56();
	}

	public void addRandomItems(Consumer<class_1799> output, class_47 context) {
		if (!this.conditions.stream().allMatch(condition -> condition.test(context)) || this.entries.isEmpty()) return;
		for (int i = 0; i < this.rolls; i++) {
			// Uniform pick; LootPool weights entries by their weight.
			this.entries.get(context.method_294().method_43048(this.entries.size())).expand(context, output);
		}
	}

	public void validate(class_58 context) {
		this.conditions.forEach(condition -> condition.method_292(context));
	}

	class_56 toBuilder() {
		class_56 builder = new class_56();
		builder.rolls = this.rolls;
		builder.entries.addAll(this.entries);
		builder.conditions.addAll(this.conditions);
		return builder;
	}

	// LootPool.Builder
	public static class class_56 {
		private int rolls = 1;
		private final List<class_79> entries = new ArrayList<>();
		private final List<class_5341> conditions = new ArrayList<>();

		// add
		public class_56 method_351(class_79.class_80 entry) {
			this.entries.add(entry.build());
			return this;
		}

		// when
		public class_56 method_356(class_5341.class_210 condition) {
			this.conditions.add(condition.build());
			return this;
		}

		// build
		public class_55 method_355() {
			return new class_55(this.rolls, this.entries, this.conditions);
		}
	}
}
