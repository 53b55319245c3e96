/*
 * Registers VariantLib support for six vanilla mobs: cow, pig, chicken, sheep, rabbit and
 * mooshroom. For each it supplies, through the given VariantLibRegistry, a variant holder getter,
 * an extension codec keyed by the variant registry, and breed and conversion priority provider
 * getters; rabbits and mooshrooms also get vanilla lookup pairs. Cow, pig and chicken read and
 * write their variants through vanilla methods. Sheep, rabbit and mooshroom are wrapped by
 * ifEnabled and keep non-vanilla variants in attachments, so each getter and setter pair shares
 * that attachment as state.
 */
package house.greenhouse.variantlib.impl;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.VariantLibInitializer;
import house.greenhouse.variantlib.api.VariantLibRegistry;
import house.greenhouse.variantlib.api.registry.VariantLibGlobalVariantTypes;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.entity.chicken.ChickenVariantExtension;
import house.greenhouse.variantlib.api.variant.entity.cow.CowVariantExtension;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariantExtension;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.VanillaMooshroomVariants;
import house.greenhouse.variantlib.api.variant.entity.pig.PigVariantExtension;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariant;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariantExtension;
import house.greenhouse.variantlib.api.variant.entity.rabbit.VanillaRabbitVariants;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariantExtension;
import house.greenhouse.variantlib.api.variant.entity.sheep.VanillaSheepVariants;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.ConversionPriorityProvider;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;
import house.greenhouse.variantlib.impl.mixin.Invoker_MushroomCow;
import house.greenhouse.variantlib.impl.mixin.Invoker_Pig;
import house.greenhouse.variantlib.impl.mixin.Invoker_Rabbit;
import house.greenhouse.variantlib.impl.registry.VariantLibAttachments;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_10730;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1428;
import net.minecraft.class_1438;
import net.minecraft.class_1452;
import net.minecraft.class_1463;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no state; init does every registration, and the three private helpers are static.
 */
public class VariantLibVanillaInitializer implements VariantLibInitializer {
	@Override
	public void init(VariantLibRegistry registry) {
		// The getter lambda always returns a holder because it is not wrapped by ifEnabled;
		// class_7924.field_56510 is the same registry key given to the cow extension codec below.
		registry.registerVariantHolderGetter(class_1299.field_6085, cow -> VariantHolder.create(
				cow,
				class_1299.field_6085,
				class_7924.field_56510,
				class_10730::method_67349,
				class_10730::method_67348,
				VariantLibGlobalVariantTypes.COW
		));

		// Unlike cow and chicken, the setter casts the mob to Invoker_Pig and calls
		// variantlib$setVariant rather than using a method reference on class_1452.
		registry.registerVariantHolderGetter(class_1299.field_6093, pig -> VariantHolder.create(
				pig,
				class_1299.field_6093,
				class_7924.field_55883,
				class_1452::method_66299,
				(mob, variant) -> ((Invoker_Pig) mob).variantlib$setVariant(variant),
				VariantLibGlobalVariantTypes.PIG
		));

		registry.registerVariantHolderGetter(class_1299.field_6132, chicken -> VariantHolder.create(
				chicken,
				class_1299.field_6132,
				class_7924.field_56596,
				class_1428::method_67522,
				class_1428::method_67521,
				VariantLibGlobalVariantTypes.CHICKEN
		));

		// Sheep have no vanilla variant field here, so an absent attachment is read as
		// VanillaSheepVariants.NORMAL.
		registry.registerVariantHolderGetter(class_1299.field_6115, ifEnabled(
				VariantLibRegistries.SHEEP_VARIANT,
				// uses attachment if present
				sheep -> {
					class_6880<SheepVariant> variant = VariantLibAttachments.SHEEP_VARIANT.get(sheep);
					// With no attachment, NORMAL is resolved through the registry lookups of the
					// sheep's level (method_37908), so the getter never returns null for an
					// enabled registry.
					if (variant == null) {
						return sheep.method_37908().method_30349().method_66874(VanillaSheepVariants.NORMAL);
					} else {
						return variant;
					}
				},
				(mob, variantHolder) -> {
					// Writing NORMAL clears the attachment rather than storing it: a later read
					// sees null and falls back to NORMAL, giving the same result with nothing
					// stored.
					if (variantHolder.method_40225(VanillaSheepVariants.NORMAL)) {
						VariantLibAttachments.SHEEP_VARIANT.set(mob, null);
                        return;
                    }

					VariantLibAttachments.SHEEP_VARIANT.set(mob, variantHolder);
				},
				VariantLibGlobalVariantTypes.SHEEP
		));

		// A rabbit whose variant matches a vanilla one keeps it in the vanilla field; the
		// attachment holds only variants with no vanilla match.
		registry.registerVariantHolderGetter(class_1299.field_6140, ifEnabled(
				VariantLibRegistries.RABBIT_VARIANT,
				rabbit -> {
					class_6880<RabbitVariant> stored = VariantLibAttachments.RABBIT_VARIANT.get(rabbit);
					// With no attachment, the vanilla value from method_47855 is converted by
					// fromVanilla, using the level's lookup for the rabbit variant registry.
					if (stored == null) {
						return VariantLibRegistryImpl.fromVanilla(
								VariantLibRegistries.RABBIT_VARIANT,
								rabbit.method_37908().method_45448(VariantLibRegistries.RABBIT_VARIANT),
								rabbit.method_47855()
						);
					}
					return stored;
				},
				// sets the vanilla variant when one matches, otherwise
				// stores the variant in the attachment
				(rabbit, variantHolder) -> {
					class_1463.@Nullable class_7990 vanillaVariant = VariantLibRegistryImpl.toVanilla(variantHolder);
					// Clearing the attachment after the vanilla write is required, because the
					// getter checks the attachment first; an older custom variant left there would
					// hide the vanilla value just set.
					if (vanillaVariant != null) {
						((Invoker_Rabbit) rabbit).variantlib$invokeSetVariant(vanillaVariant);
						VariantLibAttachments.RABBIT_VARIANT.set(rabbit, null);
						return;
					}

					// For a variant with no vanilla match, the vanilla field keeps its old value,
					// but reads still return this variant because the attachment takes precedence.
					VariantLibAttachments.RABBIT_VARIANT.set(rabbit, variantHolder);
				},
				VariantLibGlobalVariantTypes.RABBIT
		));

		// Same two-tier storage as the rabbit: vanilla value from method_47847 when no attachment
		// is present, attachment otherwise.
		registry.registerVariantHolderGetter(class_1299.field_6143, ifEnabled(
				VariantLibRegistries.MOOSHROOM_VARIANT,
				mooshroom -> {
					class_6880<MooshroomVariant> stored = VariantLibAttachments.MOOSHROOM_VARIANT.get(mooshroom);
					if (stored == null) {
						return VariantLibRegistryImpl.fromVanilla(
								VariantLibRegistries.MOOSHROOM_VARIANT,
								mooshroom.method_37908().method_45448(VariantLibRegistries.MOOSHROOM_VARIANT),
								mooshroom.method_47847()
						);
					}
					return stored;
				},
				// sets the vanilla variant when one matches, otherwise
				// stores the variant in the attachment
				(mooshroom, variantHolder) -> {
					// A null result from toVanilla means the variant has no vanilla counterpart
					// and must be stored in the attachment.
					class_1438.@Nullable class_4053 vanillaVariant = VariantLibRegistryImpl.toVanilla(variantHolder);
					if (vanillaVariant != null) {
						((Invoker_MushroomCow) mooshroom).variantlib$invokeSetVariant(vanillaVariant);
						// Cleared for the same reason as the rabbit: a stale attachment would
						// otherwise shadow the vanilla value.
						VariantLibAttachments.MOOSHROOM_VARIANT.set(mooshroom, null);
						return;
					}

					VariantLibAttachments.MOOSHROOM_VARIANT.set(mooshroom, variantHolder);
				},
				VariantLibGlobalVariantTypes.MOOSHROOM
		));

		// Codecs are keyed by the same registry keys the holder getters use, three vanilla ones
		// and three VariantLib ones.
		registry.registerVariantExtensionCodec(class_7924.field_56510, CowVariantExtension.CODEC);
		registry.registerVariantExtensionCodec(class_7924.field_55883, PigVariantExtension.CODEC);
		registry.registerVariantExtensionCodec(class_7924.field_56596, ChickenVariantExtension.CODEC);
		registry.registerVariantExtensionCodec(VariantLibRegistries.SHEEP_VARIANT, SheepVariantExtension.CODEC);
		registry.registerVariantExtensionCodec(VariantLibRegistries.RABBIT_VARIANT, RabbitVariantExtension.CODEC);
		registry.registerVariantExtensionCodec(VariantLibRegistries.MOOSHROOM_VARIANT, MooshroomVariantExtension.CODEC);

		// Cow, pig and chicken variants come from vanilla registries, so their providers are
		// looked up through the duck interface and may be null; sheep, rabbit and mooshroom pass
		// class_6880::comp_349, so the variant value itself serves as the provider.
		registry.registerBreedPriorityProviderGetter(VariantLibGlobalVariantTypes.COW, VariantLibVanillaInitializer::getBreedPriorityProvider);
		registry.registerBreedPriorityProviderGetter(VariantLibGlobalVariantTypes.PIG, VariantLibVanillaInitializer::getBreedPriorityProvider);
		registry.registerBreedPriorityProviderGetter(VariantLibGlobalVariantTypes.CHICKEN, VariantLibVanillaInitializer::getBreedPriorityProvider);
		registry.registerBreedPriorityProviderGetter(VariantLibGlobalVariantTypes.SHEEP, class_6880::comp_349);
		registry.registerBreedPriorityProviderGetter(VariantLibGlobalVariantTypes.RABBIT, class_6880::comp_349);
		registry.registerBreedPriorityProviderGetter(VariantLibGlobalVariantTypes.MOOSHROOM, class_6880::comp_349);

		// Conversion providers follow the same split as breed providers.
		registry.registerConversionPriorityProviderGetter(VariantLibGlobalVariantTypes.COW, VariantLibVanillaInitializer::getConversionPriorityProvider);
		registry.registerConversionPriorityProviderGetter(VariantLibGlobalVariantTypes.PIG, VariantLibVanillaInitializer::getConversionPriorityProvider);
		registry.registerConversionPriorityProviderGetter(VariantLibGlobalVariantTypes.CHICKEN, VariantLibVanillaInitializer::getConversionPriorityProvider);
		registry.registerConversionPriorityProviderGetter(VariantLibGlobalVariantTypes.SHEEP, class_6880::comp_349);
		registry.registerConversionPriorityProviderGetter(VariantLibGlobalVariantTypes.RABBIT, class_6880::comp_349);
		registry.registerConversionPriorityProviderGetter(VariantLibGlobalVariantTypes.MOOSHROOM, class_6880::comp_349);

		// Seven pairs, one per vanilla rabbit value, each naming the VanillaRabbitVariants key
		// registered for it under the rabbit entity type.
		registry.registerVanillaLookup(VariantLibRegistries.RABBIT_VARIANT, class_1299.field_6140, class_1463.class_7990.field_41561, VanillaRabbitVariants.BROWN);
		registry.registerVanillaLookup(VariantLibRegistries.RABBIT_VARIANT, class_1299.field_6140, class_1463.class_7990.field_41562, VanillaRabbitVariants.WHITE);
		registry.registerVanillaLookup(VariantLibRegistries.RABBIT_VARIANT, class_1299.field_6140, class_1463.class_7990.field_41563, VanillaRabbitVariants.BLACK);
		registry.registerVanillaLookup(VariantLibRegistries.RABBIT_VARIANT, class_1299.field_6140, class_1463.class_7990.field_41564, VanillaRabbitVariants.WHITE_SPLOTCHED);
		registry.registerVanillaLookup(VariantLibRegistries.RABBIT_VARIANT, class_1299.field_6140, class_1463.class_7990.field_41565, VanillaRabbitVariants.GOLD);
		registry.registerVanillaLookup(VariantLibRegistries.RABBIT_VARIANT, class_1299.field_6140, class_1463.class_7990.field_41566, VanillaRabbitVariants.SALT);
		registry.registerVanillaLookup(VariantLibRegistries.RABBIT_VARIANT, class_1299.field_6140, class_1463.class_7990.field_41567, VanillaRabbitVariants.EVIL);

		// Two pairs cover the vanilla mooshroom values, red and brown.
		registry.registerVanillaLookup(VariantLibRegistries.MOOSHROOM_VARIANT, class_1299.field_6143, class_1438.class_4053.field_18109, VanillaMooshroomVariants.RED);
		registry.registerVanillaLookup(VariantLibRegistries.MOOSHROOM_VARIANT, class_1299.field_6143, class_1438.class_4053.field_18110, VanillaMooshroomVariants.BROWN);
	}

	/**
	 * The enabled check runs each time the returned function is applied, not once at registration,
	 * so a holder request made while the registry is disabled yields null. The entity type comes
	 * from the mob itself through an unchecked cast, rather than being fixed as in the cow, pig
	 * and chicken registrations.
	 */
	private static <M extends class_1308, V extends Variant<M>> Function<M, VariantHolder<M, V>> ifEnabled(class_5321<? extends class_2378<V>> registry, Function<M, class_6880<V>> variantGetter, BiConsumer<M, class_6880<V>> variantSetter, GlobalVariant.Type<M, V> globalVariantType) {
		return mob -> {
			// returns null if the registry is disabled
			if (!VariantLibAPI.isEnabled(registry)) return null;

			return VariantHolder.create(mob, (class_1299<M>) mob.method_5864(), registry, variantGetter, variantSetter, globalVariantType);
		};
	}

	/**
	 * Returns null when the holder fails method_40227 or when its value does not implement
	 * Duck_MinecraftVariantExtraData; otherwise returns the provider that the value carries, which
	 * may itself be null.
	 */
	private static <V extends Variant<?>> BreedPriorityProvider getBreedPriorityProvider(class_6880<V> holder) {
		if (!holder.method_40227()) return null;
		V value = holder.comp_349();
		if (value instanceof Duck_MinecraftVariantExtraData<?> duckVariant) {
			return duckVariant.variantlib$breedPriorityProvider();
		}
		return null;
	}

	/**
	 * Same shape as getBreedPriorityProvider, but reads variantlib$conversionPriorityProvider from
	 * the duck-typed value.
	 */
	private static <V extends Variant<?>> ConversionPriorityProvider getConversionPriorityProvider(class_6880<V> holder) {
		if (!holder.method_40227()) return null;
		V value = holder.comp_349();
		if (value instanceof Duck_MinecraftVariantExtraData<?> duckVariant) {
			return duckVariant.variantlib$conversionPriorityProvider();
		}
		return null;
	}
}
