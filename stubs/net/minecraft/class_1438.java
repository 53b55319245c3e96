// Stand-in for Minecraft's MushroomCow (class_1438), written for this project's build.
package net.minecraft;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public class class_1438 extends class_1430 {
	private static final class_6862<class_1792> SMALL_FLOWERS = class_6862.method_40092(class_7924.ITEM, class_2960.method_60656("small_flowers"));
	private class_4053 variant = class_4053.field_18109;
	// A flower eaten: the next bowl gives suspicious stew.
	private boolean ateFlower;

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

	@Override
	protected void method_5652(class_2487 tag) {
		tag.method_10566("Type", new class_2519(this.variant == class_4053.field_18110 ? "brown" : "red"));
	}

	@Override
	protected void method_5749(class_2487 tag) {
		this.setVariant(tag.method_10580("Type") instanceof class_2519(String type) && type.equals("brown") ? class_4053.field_18110 : class_4053.field_18109);
	}

	// A bowl is filled with (suspicious) stew; only a brown mooshroom eats a small flower, one at a time.
	@Override
	public class_1269 mobInteract(class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		if (stack.method_7909() == class_1802.BOWL && !this.method_6109()) {
			player.method_6122(hand, new class_1799(this.ateFlower ? class_1802.SUSPICIOUS_STEW : class_1802.MUSHROOM_STEW, 1));
			this.ateFlower = false;
			return class_1269.field_52422;
		}
		if (stack.method_31573(SMALL_FLOWERS) && this.method_47847() == class_4053.field_18110 && !this.ateFlower) {
			player.method_6122(hand, stack.method_46651(stack.method_7947() - 1));
			this.ateFlower = true;
			return class_1269.field_52422;
		}
		return class_1269.field_5811;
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
