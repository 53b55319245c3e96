/*
 * Registers the client pieces for vanilla mobs on a VariantLibClientRegistry: model creators for
 * warm and cold cows, cold pigs and cold chickens, matching entity-specific creators, six client
 * variant types and eleven variant condition codecs. All of it happens in the single init call.
 * That call only forwards keys and values to the registry and keeps no state of its own.
 */
package house.greenhouse.variantlib.impl.client;

import house.greenhouse.variantlib.api.client.VariantLibClientInitializer;
import house.greenhouse.variantlib.api.client.VariantLibClientRegistry;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.client.variant.condition.AllOfClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.AnyOfClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.CustomNameClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.InvertedClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.VariantModelClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.variant.ChickenVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.variant.CowVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.variant.MooshroomVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.variant.PigVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.variant.RabbitVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.variant.SheepVariantClientVariantCondition;
import house.greenhouse.variantlib.api.registry.VariantLibModelTypes;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;

import net.minecraft.class_558;
import net.minecraft.class_560;
import net.minecraft.class_5602;
import net.minecraft.class_587;
import net.minecraft.class_7924;

public class VariantLibVanillaClientInitializer implements VariantLibClientInitializer {

	@Override
	public void init(VariantLibClientRegistry registry) {
		// Each generic creator ignores its model argument. It picks the baby layer field when
		// isBaby is true and the adult one otherwise, then builds a new model from what
		// context.method_32072 returns for that layer.
		registry.registerModelCreator(VariantLibRegistries.COW_MODEL_TYPE, VariantLibModelTypes.WARM_COW, (model, context, isBaby) -> {
			return new class_560(context.method_32072(isBaby ? class_5602.field_56497 : class_5602.field_56496));
		});

		// Warm and cold cows are both registered under COW_MODEL_TYPE. They differ only by model
		// type key and by the pair of layer fields they read.
		registry.registerModelCreator(VariantLibRegistries.COW_MODEL_TYPE, VariantLibModelTypes.COLD_COW, (model, context, isBaby) -> {
			return new class_560(context.method_32072(isBaby ? class_5602.field_56495 : class_5602.field_56494));
		});

		// Cold pig makes the same baby-or-adult choice, but builds a class_587 from its own layer
		// pair.
		registry.registerModelCreator(VariantLibRegistries.PIG_MODEL_TYPE, VariantLibModelTypes.COLD_PIG, (model, context, isBaby) -> {
			return new class_587(context.method_32072(isBaby ? class_5602.field_55865 : class_5602.field_55864));
		});

		// Cold chicken does the same with class_558 and its two layer fields.
		registry.registerModelCreator(VariantLibRegistries.CHICKEN_MODEL_TYPE, VariantLibModelTypes.COLD_CHICKEN, (model, context, isBaby) -> {
			return new class_558(context.method_32072(isBaby ? class_5602.field_56581 : class_5602.field_56580));
		});

		// Entity-specific creators are keyed by entity-type registry key, for the same four model
		// types as above. Each one ignores all three arguments and returns null on every call.
		registry.registerSpecificModelCreator(class_7924.field_56510, VariantLibModelTypes.WARM_COW, (model, context, isBaby) -> null);
		registry.registerSpecificModelCreator(class_7924.field_56510, VariantLibModelTypes.COLD_COW, (model, context, isBaby) -> null);
		registry.registerSpecificModelCreator(class_7924.field_55883, VariantLibModelTypes.COLD_PIG, (model, context, isBaby) -> null);
		registry.registerSpecificModelCreator(class_7924.field_56596, VariantLibModelTypes.COLD_CHICKEN, (model, context, isBaby) -> null);

		// Six client variant types are registered, one each for cow, pig, chicken, sheep, rabbit
		// and mooshroom.
		registry.registerClientVariantType(VariantLibClientVariantTypes.COW);
		registry.registerClientVariantType(VariantLibClientVariantTypes.PIG);
		registry.registerClientVariantType(VariantLibClientVariantTypes.CHICKEN);
		registry.registerClientVariantType(VariantLibClientVariantTypes.SHEEP);
		registry.registerClientVariantType(VariantLibClientVariantTypes.RABBIT);
		registry.registerClientVariantType(VariantLibClientVariantTypes.MOOSHROOM);

		// Each condition id is paired with the codec of its own class. The combining conditions
		// (all-of, any-of, inverted) come first, then the name and model conditions.
		registry.registerClientVariantCondition(AllOfClientVariantCondition.ID, AllOfClientVariantCondition.CODEC);
		registry.registerClientVariantCondition(AnyOfClientVariantCondition.ID, AnyOfClientVariantCondition.CODEC);
		registry.registerClientVariantCondition(InvertedClientVariantCondition.ID, InvertedClientVariantCondition.CODEC);
		registry.registerClientVariantCondition(CustomNameClientVariantCondition.ID, CustomNameClientVariantCondition.CODEC);
		registry.registerClientVariantCondition(VariantModelClientVariantCondition.ID, VariantModelClientVariantCondition.CODEC);
		// Per-mob variant conditions follow, one for each of the six client variant types
		// registered above.
		registry.registerClientVariantCondition(ChickenVariantClientVariantCondition.ID, ChickenVariantClientVariantCondition.CODEC);
		registry.registerClientVariantCondition(CowVariantClientVariantCondition.ID, CowVariantClientVariantCondition.CODEC);
		registry.registerClientVariantCondition(MooshroomVariantClientVariantCondition.ID, MooshroomVariantClientVariantCondition.CODEC);
		registry.registerClientVariantCondition(PigVariantClientVariantCondition.ID, PigVariantClientVariantCondition.CODEC);
		registry.registerClientVariantCondition(RabbitVariantClientVariantCondition.ID, RabbitVariantClientVariantCondition.CODEC);
		registry.registerClientVariantCondition(SheepVariantClientVariantCondition.ID, SheepVariantClientVariantCondition.CODEC);
	}
}
