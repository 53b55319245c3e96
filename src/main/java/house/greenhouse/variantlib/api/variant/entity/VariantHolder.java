package house.greenhouse.variantlib.api.variant.entity;

import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.impl.variant.VariantHolderImpl;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;

/**
 * An interface that holds data relating to an entities variant such as it's registry and variant accessor methods.
 *
 * @param <M> the type of mob this variant controls.
 * @param <V> the type of variant applied to the mob.
 */
public interface VariantHolder<M extends class_1308, V extends Variant<M>> {
	/**
	 * Gets the variant from the mob.
	 *
	 * @return The {@link class_6880} of the variant.
	 */
	@NotNull class_6880<V> getVariant();

	/**
	 * Sets the variant on the mob.
	 *
	 * @param variant The {@link class_6880} of the variant.
	 */
	void setVariant(@NotNull class_6880<V> variant);

	/**
	 * Gets the entity type of the mob the variant is attached to.
	 *
	 * @return The entity type of the mob.
	 */
	@NotNull class_1299<? extends M> getEntityType();

	/**
	 * Gets the registry key of the registry the variant is attached to.
	 *
	 * @return The registry key of the variant.
	 */
	@NotNull class_5321<? extends class_2378<V>> getRegistry();

	/**
	 * Creates a {@link GlobalVariant} for this variant.
	 *
	 * @return A {@link GlobalVariant}.
	 */
	@NotNull GlobalVariant<M, V> createGlobalVariant();

	/**
	 * Creates a holder from the mob, its exact entity type, the variant registry key, a getter and
	 * setter applied to the mob, and the global variant type. All are handed to VariantHolderImpl
	 * in the same order as given, so swapping getter and setter here breaks reads and writes.
	 */
	static <M extends class_1308, V extends Variant<M>> VariantHolder<M, V> create(M mob, class_1299<M> entityType, class_5321<? extends class_2378<V>> registry, Function<M, class_6880<V>> variantGetter, BiConsumer<M, class_6880<V>> variantSetter, GlobalVariant.Type<M, V> globalVariantType) {
		return new VariantHolderImpl<>(mob, entityType, registry, variantGetter, variantSetter, globalVariantType);
	}
}
