/*
 * Checks that running the loader's entrypoints registers the library's built-in content and that
 * its mixins reached vanilla types. The one test first runs the entrypoints. It then looks up two
 * entries by key in the library's built-in registries and expects the very same constant objects
 * back. Last, it builds a vanilla pig variant through the library's builder, and a loot context,
 * and checks each against a duck interface.
 */
package house.greenhouse.variantlib;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibConversionTypes;
import house.greenhouse.variantlib.api.registry.VariantLibGlobalVariantTypes;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.pig.PigVariantBuilder;
import house.greenhouse.variantlib.api.variant.entity.pig.model.NormalPigVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.duck.Duck_LootContextPersistentChances;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_10693;
import net.minecraft.class_10726;
import net.minecraft.class_176;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import standin.loader.StandInLoader;

/**
 * The library started as Fabric starts it: the loader applies the mixins and runs the entrypoints.
 */
class StartTest {
	@Test
	void entrypointsRegisterContentAndMixinsApply() {
		// The registry lookups below expect the constants these entrypoints register, so this call
		// must come before any of them.
		StandInLoader.runEntrypoints();
		// Built-in registries and their content
		assertSame(VariantLibGlobalVariantTypes.SHEEP, VariantLibBuiltInRegistries.GLOBAL_VARIANT_TYPE.method_29107(class_5321.method_29179(VariantLibRegistries.GLOBAL_VARIANT_TYPE, VariantLib.asResource("sheep"))));
		// assertSame, not assertEquals: the registry must hold the constant itself, not an equal
		// object decoded or built elsewhere.
		assertSame(VariantLibConversionTypes.LIGHTNING, VariantLibBuiltInRegistries.CONVERSION_TYPE.method_29107(class_5321.method_29179(VariantLibRegistries.CONVERSION_TYPE, VariantLib.asResource("lightning"))));

		// Duck_MinecraftVariantExtraData on the vanilla pig variant
		BreedPrioritySelectors selectors = new BreedPrioritySelectors(List.of());
		// Held as Object, so the cast below is checked only at runtime, where it succeeds only if
		// the built vanilla object implements the duck interface.
		Object pig = PigVariantBuilder.builder(new class_10693<>(new NormalPigVariantModel(), new class_10726(class_2960.method_60656("entity/pig/test")))).breedConditions(selectors).build();
		// The builder must keep the very selectors object passed to breedConditions, so identity
		// is asserted.
		assertSame(selectors, ((Duck_MinecraftVariantExtraData<?>) pig).variantlib$breedSelectors());

		// Duck_LootContextPersistentChances on the loot context
		Object context = new class_47.class_48(new class_8567.class_8568(new class_3218(new MinecraftServer(new class_5455(List.of()), null))).method_51875(new class_176.class_177().method_782())).method_309(Optional.empty());
		// The context is built over a server made with an empty registry list and an empty
		// optional; passing this check means the loot context class implements the duck interface.
		assertInstanceOf(Duck_LootContextPersistentChances.class, context);
	}
}
