/*
 * Conversion rule for shearing, read with the class_173.field_49446 context key set, that may name
 * a loot table in addition to the shared conversion fields. An absent loot_table is held as null
 * and turned back into an empty Optional by lootTable(), so both the codec and the Builder treat a
 * missing table the same way.
 */
package house.greenhouse.variantlib.api.variant.conversion;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.registry.VariantLibConversionTypes;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_173;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_6885;
import net.minecraft.class_7924;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShearingConversionPrioritySelector extends ConversionPrioritySelector {
    /**
     * Fields reach the apply lambda in group order, condition through customFields and then
     * lootTable, while the constructor wants lootTable before customFields; empty Optionals become
     * null here.
     */
    public static final MapCodec<ShearingConversionPrioritySelector> CODEC = RecordCodecBuilder.mapCodec(inst -> conversionCodecStart(inst, class_173.field_49446, ShearingConversionPrioritySelector.class)
        .and(class_5321.method_39154(class_7924.field_50079)
                .optionalFieldOf("loot_table")
                .forGetter(ShearingConversionPrioritySelector::lootTable))
        .apply(inst, (condition, priority, convertibleFrom, customFields, lootTable) -> new ShearingConversionPrioritySelector(condition.orElse(null), priority, convertibleFrom, lootTable.orElse(null), customFields)));
    private final class_5321<class_52> lootTable;

    public ShearingConversionPrioritySelector(@Nullable class_5341 condition, int priority, class_6885<class_1299<?>> convertibleFrom, class_5321<class_52> lootTable, Map<CustomFieldType<?>, Object> customFields) {
        super(condition, priority, convertibleFrom, customFields);
        this.lootTable = lootTable;
    }

    /**
     * Wraps the nullable field so the codec's optionalFieldOf getter omits loot_table when none
     * was set.
     */
    public Optional<class_5321<class_52>> lootTable() {
        return Optional.ofNullable(this.lootTable);
    }

    public static Builder builder(int priority) {
        return new Builder(priority);
    }

    @Override
    @NotNull
    public Type<? extends ConversionPrioritySelector> getType() {
        return VariantLibConversionTypes.SHEARING;
    }

    public static class Builder {
        private final int priority;
        private class_5341.@Nullable class_210 condition = null;
        private class_6885<class_1299<?>> convertibleFrom = class_6885.method_58563();
        /**
         * Stays null unless lootTable(...) is called, producing a selector with no loot table;
         * passing null to lootTable(...) has the same effect.
         */
        private class_5321<class_52> lootTable = null;
        private final ImmutableMap.Builder<CustomFieldType<?>, Object> customFields = ImmutableMap.builder();

        protected Builder(int priority) {
            this.priority = priority;
        }

        /**
         * Each call after the first joins the new condition to the stored one with and() instead
         * of replacing it.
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

        public Builder lootTable(class_5321<class_52> value) {
            this.lootTable = value;
            return this;
        }

        /**
         * Keys go into an ImmutableMap.Builder, so adding one CustomFieldType twice makes build()
         * throw IllegalArgumentException.
         */
        public <T> Builder customField(CustomFieldType<T> type, T value) {
            this.customFields.put(type, value);
            return this;
        }

        public ShearingConversionPrioritySelector build() {
            // A builder without conditions yields a null condition.
            return new ShearingConversionPrioritySelector(this.condition == null ? null : this.condition.build(), this.priority, this.convertibleFrom, this.lootTable, this.customFields.build());
        }
    }
}
