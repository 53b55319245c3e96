package house.greenhouse.variantlib.api.data.field;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import org.jetbrains.annotations.ApiStatus;

/**
 * Indicates that a class stores custom fields and provides a way to access them.
 */
public interface CustomFieldProvider {

	/**
	 * {@return the custom fields provided by the class implementing this}
	 */
	Map<CustomFieldType<?>, Object> customFields();

	/**
	 * {@return the map codec for the custom fields registered to the given provider class}
	 */
	static MapCodec<Map<CustomFieldType<?>, Object>> codec(Class<?> providerClass) {
		// Builds a new codec on each call; false selects the storage codecs, while networkCodec
		// passes true.
		return new CustomFieldsCodec(providerClass, false);
	}

	/**
	 * {@return the network map codec for the custom fields registered to the given provider class}
	 */
	static MapCodec<Map<CustomFieldType<?>, Object>> networkCodec(Class<?> providerClass) {
		return new CustomFieldsCodec(providerClass, true);
	}

	/**
	 * {@return the value of the provided custom field type stored in this provider, or {@code null} if not present}
	 *
	 * @param <F> the type of the custom field
	 */
	@ApiStatus.Internal
	@SuppressWarnings("unchecked")
	default <F> F getCustomField(CustomFieldType<F> customFieldType) {
		// Unchecked cast: relies on each entry holding a value of its key's type F. An absent key
		// yields null.
		return (F) customFields().get(customFieldType);
	}

}
