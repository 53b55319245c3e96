/*
 * Declares client variant types for six mobs as shared constants, each binding a variant registry
 * key to the codec of that mob's client variant class. Cow, pig and chicken take their keys from
 * class_7924, while sheep, rabbit and mooshroom take theirs from VariantLibRegistries.
 */
package house.greenhouse.variantlib.api.client.variant;

import house.greenhouse.variantlib.api.client.variant.chicken.ChickenClientVariant;
import house.greenhouse.variantlib.api.client.variant.cow.CowClientVariant;
import house.greenhouse.variantlib.api.client.variant.mooshroom.MooshroomClientVariant;
import house.greenhouse.variantlib.api.client.variant.pig.PigClientVariant;
import house.greenhouse.variantlib.api.client.variant.rabbit.RabbitClientVariant;
import house.greenhouse.variantlib.api.client.variant.sheep.SheepClientVariant;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigVariantModel;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariant;
import house.greenhouse.variantlib.api.variant.entity.rabbit.model.RabbitVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepVariantModel;

import net.minecraft.class_10586;
import net.minecraft.class_10731;
import net.minecraft.class_10756;
import net.minecraft.class_7924;

/**
 * The diamond on each constructor is inferred from the declared field type, so the codec must
 * produce exactly the named client variant class and the key must point to a registry of the first
 * type argument.
 */
public class VariantLibClientVariantTypes {
    /**
     * These three types use class_7924 keys directly, so their variant type argument is a class_
     * type rather than one of the library's own variant classes.
     */
    public static final ClientVariantType<class_10731, CowVariantModel, CowClientVariant> COW = new ClientVariantType<>(class_7924.field_56510, CowClientVariant.CODEC);
    public static final ClientVariantType<class_10586, PigVariantModel, PigClientVariant> PIG = new ClientVariantType<>(class_7924.field_55883, PigClientVariant.CODEC);
    public static final ClientVariantType<class_10756, ChickenVariantModel, ChickenClientVariant> CHICKEN = new ClientVariantType<>(class_7924.field_56596, ChickenClientVariant.CODEC);
    /**
     * From here on the key and the variant type argument both come from the library, pairing a
     * VariantLibRegistries key with its matching variant class.
     */
    public static final ClientVariantType<SheepVariant, SheepVariantModel, SheepClientVariant> SHEEP = new ClientVariantType<>(VariantLibRegistries.SHEEP_VARIANT, SheepClientVariant.CODEC);
    public static final ClientVariantType<RabbitVariant, RabbitVariantModel, RabbitClientVariant> RABBIT = new ClientVariantType<>(VariantLibRegistries.RABBIT_VARIANT, RabbitClientVariant.CODEC);
    /**
     * Mooshroom reuses CowVariantModel as its model type, so its client variants carry the same
     * model kind as cow ones while drawing variants from a separate registry.
     */
    public static final ClientVariantType<MooshroomVariant, CowVariantModel, MooshroomClientVariant> MOOSHROOM = new ClientVariantType<>(VariantLibRegistries.MOOSHROOM_VARIANT, MooshroomClientVariant.CODEC);
}
