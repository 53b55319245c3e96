// Stand-in for Minecraft's MushroomCow (class_1438), written for this project's build.
package net.minecraft;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public class class_1438 extends class_1430 {
	private class_4053 variant = class_4053.field_18109;

	public class_1438(class_1299<? extends class_1438> type, class_1937 level) {
		super(type, level);
	}

	// getVariant
	public class_4053 method_47847() {
		return this.variant;
	}

	private void setVariant(class_4053 variant) {
		this.variant = variant;
	}

	@Nullable
	@Override
	public <T> T get(class_9331<? extends T> type) {
		return super.get(type);
	}

	@Override
	public void applyImplicitComponents(class_9473 components) {
		super.applyImplicitComponents(components);
	}

	@Override
	protected <T> boolean applyImplicitComponent(class_9331<T> type, T value) {
		return super.applyImplicitComponent(type, value);
	}

	// Only a brown mooshroom can be milked for suspicious stew.
	public class_1269 mobInteract(class_1657 player, class_1268 hand) {
		return this.method_47847() == class_4053.field_18110 ? class_1269.field_52422 : class_1269.field_5811;
	}

	// The calf takes the variant of one parent, chosen at random.
	@Nullable
	@Override
	public class_1438 getBreedOffspring(class_3218 level, class_1296 otherParent) {
		class_1438 child = class_1299.field_6143.method_5883(level, class_3730.field_16466);
		if (child != null) {
			child.setVariant(otherParent instanceof class_1438 && level.field_9229.method_43056() ? ((class_1438) otherParent).method_47847() : this.method_47847());
		}
		return child;
	}

	// thunderHit: lightning turns red into brown and back.
	@Override
	public void method_5800(class_3218 level, class_1538 lightning) {
		this.setVariant(this.method_47847() == class_4053.field_18109 ? class_4053.field_18110 : class_4053.field_18109);
	}

	// MushroomCow.Variant
	public enum class_4053 {
		field_18109(() -> class_2246.RED_MUSHROOM), // RED
		field_18110(() -> class_2246.BROWN_MUSHROOM); // BROWN

		private final Supplier<class_2248> block;

		class_4053(Supplier<class_2248> block) {
			this.block = block;
		}

		public class_2680 getBlockState() {
			return this.block.get().method_9564();
		}
	}
}
