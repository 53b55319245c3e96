// Stand-in for Minecraft's Animal (class_1429), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1429 extends class_1296 {
	private int inLove;
	@Nullable
	private class_3222 loveCause;

	protected class_1429(class_1299<? extends class_1429> type, class_1937 level) {
		super(type, level);
	}

	// isInLove
	public boolean method_6479() {
		return this.inLove > 0;
	}

	// setInLove
	public void method_6480(@Nullable class_1657 player) {
		this.inLove = 600;
		this.loveCause = player instanceof class_3222 serverPlayer ? serverPlayer : null;
	}

	// resetLove
	public void method_6477() {
		this.inLove = 0;
	}

	// getLoveCause
	@Nullable
	public class_3222 method_6478() {
		return this.loveCause;
	}

	public boolean canMate(class_1429 other) {
		if (other == this) {
			return false;
		} else if (other.getClass() != this.getClass()) {
			return false;
		}
		return this.method_6479() && other.method_6479();
	}

	public void spawnChildFromBreeding(class_3218 level, class_1429 partner) {
		class_1296 child = this.getBreedOffspring(level, partner);
		if (child != null) {
			child.method_7217(true);
			child.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), 0.0F, 0.0F);
			this.method_49794(level, partner, child);
			level.method_30771(child);
		}
	}

	// finalizeSpawnChildFromBreeding: both parents wait and fall out of love.
	public void method_49794(class_3218 level, class_1429 partner, @Nullable class_1296 child) {
		this.method_5614(6000);
		partner.method_5614(6000);
		this.method_6477();
		partner.method_6477();
	}

	// The registry's "temperate" entry, or any entry: the vanilla default of cow, pig and chicken variants.
	protected <T> class_6880<T> defaultVariant(class_5321<class_2378<T>> registry) {
		class_2378<T> entries = this.method_56673().method_30530(registry);
		return entries.method_46746(class_5321.method_29179(registry, class_2960.method_60656("temperate"))).or(entries::method_60385).orElseThrow();
	}
}
