// Stand-in for Minecraft's ConversionParams (class_10125), written for this project's build.
package net.minecraft;

/**
 * How a mob converts into another: whether it keeps its equipment and its loot pick-up.
 */
public record class_10125(boolean keepEquipment, boolean preserveCanPickUpLoot) {
	// single
	public static class_10125 method_63650(class_1308 mob, boolean keepEquipment, boolean preserveCanPickUpLoot) {
		return new class_10125(keepEquipment, preserveCanPickUpLoot);
	}

	// ConversionParams.AfterConversion
	@FunctionalInterface
	public interface class_10126<T extends class_1308> {
		void finalizeConversion(T mob);
	}
}
