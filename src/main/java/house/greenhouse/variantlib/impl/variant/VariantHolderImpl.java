/*
 * Exposes a mob as a VariantHolder by calling the getter and setter passed in, bound to that one
 * mob. Entity type, registry key and global variant type are fixed at construction. No variant is
 * stored here, so getVariant reflects the mob's current state each time.
 */
package house.greenhouse.variantlib.impl.variant;

import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;

public class VariantHolderImpl<M extends class_1308, V extends Variant<M>> implements VariantHolder<M, V> {
	private final M mob;
	private final class_1299<M> entityType;
	private final class_5321<? extends class_2378<V>> registry;
	private final Function<M, class_6880<V>> variantGetter;
	/**
	 * No check is made here that a value set through this belongs to the held registry.
	 */
	private final BiConsumer<M, class_6880<V>> variantSetter;
	private final GlobalVariant.Type<M, V> globalVariantType;

	public VariantHolderImpl(M mob, class_1299<M> entityType, class_5321<? extends class_2378<V>> registry, Function<M, class_6880<V>> variantGetter, BiConsumer<M, class_6880<V>> variantSetter, GlobalVariant.Type<M, V> globalVariantType) {
		this.mob = mob;
		this.entityType = entityType;
		this.registry = registry;
		this.variantGetter = variantGetter;
		this.variantSetter = variantSetter;
		this.globalVariantType = globalVariantType;
	}

	@Override
	public @NotNull class_6880<V> getVariant() {
		return variantGetter.apply(mob);
	}

	@Override
	public void setVariant(@NotNull class_6880<V> value) {
		variantSetter.accept(mob, value);
	}

	@Override
	public @NotNull class_1299<M> getEntityType() {
		return entityType;
	}

	@Override
	public @NotNull class_5321<? extends class_2378<V>> getRegistry() {
		return registry;
	}

	@Override
	public @NotNull GlobalVariant<M, V> createGlobalVariant() {
		// Pairs the variant read at this moment with the fixed type, so later setVariant calls do
		// not change the returned object.
		return new GlobalVariant<>(this.globalVariantType, getVariant());
	}
}
