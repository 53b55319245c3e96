/*
 * Conversion rule for lightning strikes, read with the lightning-strike context key set, that adds
 * one flag, store_previous_variant, defaulting to true in both the codec and the builder. The
 * Builder assembles the same values in code, and playSound is a static helper that plays the
 * conversion sound for a mob.
 */
package house.greenhouse.variantlib.api.variant.conversion;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.loot.VariantLibContextKeySets;
import house.greenhouse.variantlib.api.registry.VariantLibConversionTypes;
import house.greenhouse.variantlib.impl.VariantLib;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_5341;
import net.minecraft.class_6885;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LightningConversionPrioritySelector extends ConversionPrioritySelector {
    /**
     * The apply lambda receives customFields before storePreviousVariant but passes them to the
     * constructor in the opposite order; an absent condition becomes null.
     */
    public static final MapCodec<LightningConversionPrioritySelector> CODEC = RecordCodecBuilder.mapCodec(inst -> conversionCodecStart(inst, VariantLibContextKeySets.LIGHTNING_STRIKE, LightningConversionPrioritySelector.class)
        .and(Codec.BOOL.optionalFieldOf("store_previous_variant", true).forGetter(LightningConversionPrioritySelector::storePreviousVariant))
        .apply(inst, (condition, priority, convertibleFrom, customFields, storePreviousVariant) -> new LightningConversionPrioritySelector(condition.orElse(null), priority, convertibleFrom, storePreviousVariant, customFields)));
    private final boolean storePreviousVariant;

    public LightningConversionPrioritySelector(@Nullable class_5341 condition, int priority, class_6885<class_1299<?>> convertibleFrom, boolean storePreviousVariant, Map<CustomFieldType<?>, Object> customFields) {
        super(condition, priority, convertibleFrom, customFields);
        this.storePreviousVariant = storePreviousVariant;
    }

    /**
     * The helper's result is unwrapped with comp_349 and played on the source with the fixed
     * arguments 2.0F and 1.0F.
     */
    public static void playSound(class_1308 source) {
        // The sound is looked up by the source's entity type.
        source.method_5783(VariantLib.getHelper().getLightningConversionSound(source.method_5864()).comp_349(), 2.0F, 1.0F);
    }

    public boolean storePreviousVariant() {
        return this.storePreviousVariant;
    }

    public static Builder builder(int priority) {
        return new Builder(priority);
    }

    @Override
    @NotNull
    public Type<? extends ConversionPrioritySelector> getType() {
        return VariantLibConversionTypes.LIGHTNING;
    }

    /**
     * Fluent builder whose priority is fixed when builder(int) is called; every setter returns
     * this so calls can be chained before build().
     */
    public static class Builder {
        private final int priority;
        private class_5341.@Nullable class_210 condition = null;
        private class_6885<class_1299<?>> convertibleFrom = class_6885.method_58563();
        private boolean storePreviousVariant = true;
        /**
         * Guava's ImmutableMap.Builder: putting the same CustomFieldType twice makes build() throw
         * IllegalArgumentException instead of keeping the last value.
         */
        private final ImmutableMap.Builder<CustomFieldType<?>, Object> customFields = ImmutableMap.builder();

        protected Builder(int priority) {
            this.priority = priority;
        }

        /**
         * The first call stores the builder as given; each later call replaces it with the current
         * condition's and() of the new one, so calling twice combines both rather than
         * overwriting.
         */
        public Builder withCondition(class_5341.class_210 conditionBuilder) {
            if (this.condition == null)
                this.condition = conditionBuilder;
            else
                this.condition = this.condition.and(conditionBuilder);
            return this;
        }

        public Builder convertibleFrom(class_6885<class_1299<?>> value) {
            this.convertibleFrom = value;
            return this;
        }

        public Builder storePreviousVariant(boolean value) {
            this.storePreviousVariant = value;
            return this;
        }

        public <T> Builder customField(CustomFieldType<T> type, T value) {
            this.customFields.put(type, value);
            return this;
        }

        public LightningConversionPrioritySelector build() {
            // With no withCondition call the selector gets a null condition, the same as a codec
            // input with no condition.
            return new LightningConversionPrioritySelector(this.condition == null ? null : this.condition.build(), this.priority, this.convertibleFrom, this.storePreviousVariant, this.customFields.build());
        }
    }
}
