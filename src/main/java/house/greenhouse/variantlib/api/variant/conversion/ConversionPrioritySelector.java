/*
 * Base for conversion rules that carry an optional condition and a priority (handled by
 * LootContextPrioritySelector), plus the set of entity types they convert from and custom fields.
 * CODEC reads a type id from the conversion type registry and decodes the rest with that Type's
 * MapCodec; subclasses build their MapCodec from conversionCodecStart and report the matching Type
 * from getType, which keeps encode and decode in step.
 */
package house.greenhouse.variantlib.api.variant.conversion;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldProvider;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.data.loot.LootContextPrioritySelector;
import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_176;
import net.minecraft.class_5341;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ConversionPrioritySelector extends LootContextPrioritySelector implements CustomFieldProvider {
    public static final Codec<ConversionPrioritySelector> CODEC = VariantLibBuiltInRegistries.CONVERSION_TYPE
            .method_39673()
            .dispatch(ConversionPrioritySelector::getType, Type::codec);
    private final class_6885<class_1299<?>> convertibleFrom;
    private final Map<CustomFieldType<?>, Object> customFields;

    protected ConversionPrioritySelector(@Nullable class_5341 condition, int priority, class_6885<class_1299<?>> convertibleFrom, Map<CustomFieldType<?>, Object> customFields) {
        super(condition, priority);
        this.convertibleFrom = convertibleFrom;
        this.customFields = customFields;
    }

    public class_6885<class_1299<?>> convertibleFrom() {
        return this.convertibleFrom;
    }

    @Override
    public Map<CustomFieldType<?>, Object> customFields() {
        return this.customFields;
    }

    @NotNull
    public abstract Type<? extends ConversionPrioritySelector> getType();

    /**
     * Appends convertible_from and the custom fields after codecStart's fields, giving four fields
     * in the order condition, priority, convertibleFrom, customFields, which the subclass apply
     * lambdas take by position. A missing convertible_from decodes to class_6885.method_58563(),
     * the same default the builders use.
     */
    protected static <T extends ConversionPrioritySelector> Products.P4<RecordCodecBuilder.Mu<T>, Optional<class_5341>, Integer, class_6885<class_1299<?>>, Map<CustomFieldType<?>, Object>> conversionCodecStart(RecordCodecBuilder.Instance<T> instance, class_176 contextKeySet, Class<T> customFieldClass) {
        return codecStart(instance, contextKeySet)
                .and(
                        instance.group(
                                class_6895.method_40340(class_7924.field_41266)
                                        .optionalFieldOf("convertible_from", class_6885.method_58563())
                                        .forGetter(ConversionPrioritySelector::convertibleFrom),
                                CustomFieldsCodec.codec(customFieldClass).forGetter(ConversionPrioritySelector::customFields)
                        )
                );
    }

    public record Type<T extends ConversionPrioritySelector>(MapCodec<T> codec) {
        /**
         * Compares types by reference, so it returns null for a null selector or one of another
         * Type; for example, SHEARING's Type given a LightningConversionPrioritySelector yields
         * null. The unchecked cast holds as long as each subclass returns its own Type from
         * getType.
         */
        public T tryCastSelector(ConversionPrioritySelector selector) {
            if (selector == null || selector.getType() != this)
                return null;
            return (T) selector;
        }
    }
}
