/*
 * Holds the built-in conversion selector types as static fields. Each type is built from its
 * selector's CODEC and passed to register, which stores it in
 * VariantLibBuiltInRegistries.CONVERSION_TYPE under VariantLib.asResource of its path. These
 * registrations are a side effect of class initialization, so calling the empty registerAll is
 * what triggers them.
 */
package house.greenhouse.variantlib.api.registry;

import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.conversion.LightningConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.conversion.ShearingConversionPrioritySelector;
import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_2378;

import org.jetbrains.annotations.ApiStatus;

/**
 * The built-in conversion types. Each is one instance, as tryCastSelector compares types by
 * identity.
 */
public class VariantLibConversionTypes {
	/**
	 * Static initializers run in declaration order, so lightning is registered before shearing.
	 */
	public static final ConversionPrioritySelector.Type<LightningConversionPrioritySelector> LIGHTNING = register("lightning", new ConversionPrioritySelector.Type<>(LightningConversionPrioritySelector.CODEC));
	public static final ConversionPrioritySelector.Type<ShearingConversionPrioritySelector> SHEARING = register("shearing", new ConversionPrioritySelector.Type<>(ShearingConversionPrioritySelector.CODEC));

	@ApiStatus.Internal
	private VariantLibConversionTypes() {
		// The private constructor throws, so even reflective instantiation fails and the class
		// only ever serves its static fields.
		throw new UnsupportedOperationException(this.getClass().getCanonicalName() + "should not be initialized as it only contains static fields.");
	}

	/**
	 * Initializing this class should register all built-in conversion types.
	 */
	@ApiStatus.Internal
	public static void registerAll() {}

	private static <T extends ConversionPrioritySelector> ConversionPrioritySelector.Type<T> register(String path, ConversionPrioritySelector.Type<T> type) {
		// The result of class_2378.method_10230 is returned so that the field initializer can keep
		// it.
		return class_2378.method_10230(VariantLibBuiltInRegistries.CONVERSION_TYPE, VariantLib.asResource(path), type);
	}
}
