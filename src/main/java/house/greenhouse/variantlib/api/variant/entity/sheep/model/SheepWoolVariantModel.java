/*
 * Base type for sheep wool models. Each subclass supplies a MapCodec registered in
 * SHEEP_WOOL_MODEL_TYPE, and CODEC reads or writes any subclass through that registry. Equality
 * and hashing use the key that method_10221 returns for the subclass's codec rather than any
 * fields, so two instances of one registered type compare equal.
 */
package house.greenhouse.variantlib.api.variant.entity.sheep.model;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.model.VariantModel;

import java.util.Objects;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public abstract class SheepWoolVariantModel implements VariantModel {
    /**
     * CODEC delegates to VariantModel.codec, so a subclass whose codec writes no fields is encoded
     * as its bare type id.
     */
    public static final Codec<SheepWoolVariantModel> CODEC = VariantModel.codec(VariantLibBuiltInRegistries.SHEEP_WOOL_MODEL_TYPE);

    @Override
    public abstract MapCodec<? extends SheepWoolVariantModel> getCodec();

    @Override
    public class_5321<? extends class_2378<? extends MapCodec<? extends VariantModel>>> typeRegistryKey() {
        return VariantLibRegistries.SHEEP_WOOL_MODEL_TYPE;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true; else if (obj instanceof SheepWoolVariantModel variantModel) {
            class_2960 thisRegistryKey = VariantLibBuiltInRegistries.SHEEP_WOOL_MODEL_TYPE.method_10221(this.getCodec());
            class_2960 otherRegistryKey = VariantLibBuiltInRegistries.SHEEP_WOOL_MODEL_TYPE.method_10221(variantModel.getCodec());
            // When method_10221 gives null for either codec, two distinct instances are never
            // equal, even if they share one codec.
            if (thisRegistryKey == null || otherRegistryKey == null) {
                return false;
            } else {
                return otherRegistryKey.equals(thisRegistryKey);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashing the same key that equals compares keeps equal models on equal hash codes; a null
        // key hashes to 0.
        return Objects.hashCode(VariantLibBuiltInRegistries.SHEEP_WOOL_MODEL_TYPE.method_10221(this.getCodec()));
    }
}
