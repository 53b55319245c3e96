package house.greenhouse.variantlib.api.data.field;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.util.AbstractCustomFieldsCodec;

import java.util.List;
import java.util.Map;

/**
 * Ties the shared custom-field codec logic to the field types registered in
 * VariantLibRegistryImpl.
 */
public class CustomFieldsCodec extends AbstractCustomFieldsCodec {

	protected CustomFieldsCodec(Class<?> providerClass, boolean network) {
		super(providerClass, network);
	}

	/**
	 * {@return the map codec for the custom field provider}
	 *
	 * @see CustomFieldProvider#codec(Class)
	 */
	public static MapCodec<Map<CustomFieldType<?>, Object>> codec(Class<?> providerClass) {
		// Same as CustomFieldProvider.codec, kept here for direct use.
		return new CustomFieldsCodec(providerClass, false);
	}

	/**
	 * {@return the network map codec for the custom field provider}
	 *
	 * @see CustomFieldProvider#networkCodec(Class)
	 */
	public static MapCodec<Map<CustomFieldType<?>, Object>> networkCodec(Class<?> providerClass) {
		return new CustomFieldsCodec(providerClass, true);
	}

	@Override
	protected Map<String, List<CustomFieldType<?>>> getCustomFieldTypes(Class<?> providerClass) {
		// Field types for the provider class are grouped under String keys by the registry.
		return VariantLibRegistryImpl.getCustomFieldTypes(providerClass);
	}

}
