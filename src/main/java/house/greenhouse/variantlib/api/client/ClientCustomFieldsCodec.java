package house.greenhouse.variantlib.api.client;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.impl.client.VariantLibClientRegistryImpl;
import house.greenhouse.variantlib.impl.util.AbstractCustomFieldsCodec;

import java.util.List;
import java.util.Map;

/**
 * Ties the shared custom-field codec logic to the field types added through
 * {@link VariantLibClientRegistry#addCustomField}.
 */
public class ClientCustomFieldsCodec extends AbstractCustomFieldsCodec {

    protected ClientCustomFieldsCodec(Class<?> providerClass) {
        super(providerClass, false);
    }

    /**
     * {@return the map codec for the client custom field provider}
     */
    public static MapCodec<Map<CustomFieldType<?>, Object>> codec(Class<?> providerClass) {
        return new ClientCustomFieldsCodec(providerClass);
    }

    @Override
    protected Map<String, List<CustomFieldType<?>>> getCustomFieldTypes(Class<?> providerClass) {
        return VariantLibClientRegistryImpl.getCustomFieldTypes(providerClass);
    }
}
