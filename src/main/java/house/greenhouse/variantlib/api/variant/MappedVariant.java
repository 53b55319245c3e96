package house.greenhouse.variantlib.api.variant;

import net.minecraft.class_1308;

/**
 * A {@code MappedVariant} is a {@link CustomVariant} which maps onto a vanilla variant.
 * @param <M> The entity type to which this {@code MappedVariant} type may be applied
 * @param <Vanilla> The vanilla variant type onto which this {@code MappedVariant} maps
 * @param <VariantLib> The implementing {@code MappedVariant} type itself
 */
public interface MappedVariant<M extends class_1308, Vanilla, VariantLib extends MappedVariant<M, Vanilla, VariantLib>> extends CustomVariant<M> {
}
