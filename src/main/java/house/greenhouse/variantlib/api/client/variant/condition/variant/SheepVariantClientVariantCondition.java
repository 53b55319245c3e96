package house.greenhouse.variantlib.api.client.variant.condition.variant;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.client.variant.condition.AbstractVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * A {@link ClientVariantCondition} that only allows variants from a specified {@link SheepVariant}.
 *
 * @see AbstractVariantClientVariantCondition
 */
public class SheepVariantClientVariantCondition extends AbstractVariantClientVariantCondition<SheepVariant> {
    public static final class_2960 ID = VariantLib.asResource("variant/sheep");
    /**
     * Reads keys against the library's own VariantLibRegistries.SHEEP_VARIANT rather than a
     * class_7924 field as the cow, pig and chicken conditions do; getCodec returns this instance.
     */
    public static final MapCodec<SheepVariantClientVariantCondition> CODEC = codec(VariantLibRegistries.SHEEP_VARIANT, SheepVariantClientVariantCondition::new);

    /**
     * Protected, so code outside this package and its subclasses obtains instances through
     * sheepVariant or CODEC.
     */
    protected SheepVariantClientVariantCondition(class_5321<SheepVariant> variant) {
        super(variant);
    }

    /**
     * Builder method for a {@link SheepVariantClientVariantCondition}.
     *
     * @param variant the {@link SheepVariant} key to match
     * @return the {@link SheepVariantClientVariantCondition}
     */
    public static ClientVariantCondition.Builder sheepVariant(class_5321<SheepVariant> variant) {
        // Construction is deferred: each call of the returned builder makes a new condition for
        // the same key.
        return () -> new SheepVariantClientVariantCondition(variant);
    }

    @Override
    public MapCodec<? extends ClientVariantCondition> getCodec() {
        return CODEC;
    }

    @Override
    public class_2960 getId() {
        return ID;
    }
}
