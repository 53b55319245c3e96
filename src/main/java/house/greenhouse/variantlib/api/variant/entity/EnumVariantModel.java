package house.greenhouse.variantlib.api.variant.entity;

/**
 * A variant model that stands for one value of a vanilla model enum.
 *
 * @param <E> The vanilla model enum.
 */
public interface EnumVariantModel<E extends Enum<E>> {
	E enumValue();
}
