/*
 * Puts the all-of, any-of, inverted and random-chance spawn checks into class_7923.field_56406
 * through class_2378.method_10230, each under its own ID. Nothing is registered until registerAll
 * is called.
 */
package house.greenhouse.variantlib.impl.registry;

import house.greenhouse.variantlib.api.variant.spawn.condition.AllOfSpawnCheck;
import house.greenhouse.variantlib.api.variant.spawn.condition.AnyOfSpawnCheck;
import house.greenhouse.variantlib.api.variant.spawn.condition.InvertedSpawnCheck;
import house.greenhouse.variantlib.api.variant.spawn.condition.RandomChanceSpawnCheck;

import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class VariantLibSpawnConditionTypes {
	public static void registerAll() {
		// Each entry pairs a check's ID with its CODEC, where the loot condition registrations
		// pair an ID with a TYPE.
		class_2378.method_10230(class_7923.field_56406, AllOfSpawnCheck.ID, AllOfSpawnCheck.CODEC);
		class_2378.method_10230(class_7923.field_56406, AnyOfSpawnCheck.ID, AnyOfSpawnCheck.CODEC);
		class_2378.method_10230(class_7923.field_56406, InvertedSpawnCheck.ID, InvertedSpawnCheck.CODEC);
		class_2378.method_10230(class_7923.field_56406, RandomChanceSpawnCheck.ID, RandomChanceSpawnCheck.CODEC);
	}
}
