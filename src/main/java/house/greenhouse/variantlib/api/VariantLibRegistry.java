package house.greenhouse.variantlib.api;

import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.MappedVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.VariantExtension;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.ConversionPriorityProvider;

import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/**
 * Common registration point handed to every {@link VariantLibInitializer}: aliases, variant
 * holders, extension codecs, custom fields, priority providers and vanilla lookups.
 */
public interface VariantLibRegistry {
    /**
     * Adds the namespace as an alias to every static registry the library registers into.
     */
    void addStaticRegistryAliases(String namespace);

    /**
     * Lets ids and tags of the given registry also be found under the alias namespace.
     */
    void addRegistryAlias(class_5321<? extends class_2378<?>> registry, String namespace);

    /**
     * Lets variant extension files of the given variant registry also be found under the alias namespace.
     */
    void addVariantExtensionPathAlias(class_5321<? extends class_2378<?>> registry, String namespace);

    /**
     * Registers how the {@link VariantHolder} of a mob of the given entity type is obtained.
     */
    <M extends class_1308, V extends Variant<M>> void registerVariantHolderGetter(class_1299<M> entityType, Function<M, VariantHolder<M, V>> variantGetter);

    /**
     * Registers the codec that reads the {@link VariantExtension}s of a variant registry.
     */
    <V extends Variant<?>> void registerVariantExtensionCodec(class_5321<? extends class_2378<? extends V>> registryKey, Codec<? extends VariantExtension<V>> codec);

    /**
     * Adds a {@link CustomFieldType} to the fields read for the given provider class.
     */
    <T> void addCustomField(Class<?> providerClass, CustomFieldType<T> customFieldType);

    /**
     * Registers how the {@link BreedPriorityProvider} of a variant of the given type is obtained.
     */
    <M extends class_1308, V extends Variant<M>> void registerBreedPriorityProviderGetter(GlobalVariant.Type<M, V> globalVariant, Function<class_6880<V>, BreedPriorityProvider> providerGetter);

    /**
     * Registers how the {@link ConversionPriorityProvider} of a variant of the given type is obtained.
     */
    <M extends class_1308, V extends Variant<M>> void registerConversionPriorityProviderGetter(GlobalVariant.Type<M, V> globalVariant, Function<class_6880<V>, ConversionPriorityProvider> providerGetter);

    /**
     * Pairs a vanilla variant value with the key of the library variant that stands for it.
     */
    <M extends class_1308, Vanilla, V extends MappedVariant<M, Vanilla, V>> void registerVanillaLookup(class_5321<class_2378<V>> registry, class_1299<M> mob, Vanilla vanilla, class_5321<V> variant);
}
