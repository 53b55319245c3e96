/*
 * Collects, in static maps shared through one singleton, what mods register at setup: alias
 * namespaces for registries and for variant-extension paths, variant-extension codecs, custom
 * field types per provider class, breed and conversion priority provider getters per global
 * variant type, and a two-way mapping between vanilla values and Variant Lib variant keys. The
 * interface methods write these maps and the static getters read them back, giving empty
 * collections or null when nothing was registered. handleStaticRegistryAliases turns the collected
 * alias namespaces into concrete alias ids through a caller-supplied RegistryAliasAdder. It sees
 * only aliases added before it runs.
 */
package house.greenhouse.variantlib.impl;

import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.VariantLibRegistry;
import house.greenhouse.variantlib.api.data.field.CustomFieldProvider;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibGlobalVariantTypes;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.MappedVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.VariantExtension;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.ConversionPriorityProvider;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;
import house.greenhouse.variantlib.impl.variant.DisabledVariants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class VariantLibRegistryImpl implements VariantLibRegistry {
    /**
     * All state is static, so every caller reaching the interface through this instance shares the
     * same maps.
     */
    public static final VariantLibRegistryImpl INSTANCE = new VariantLibRegistryImpl();

    /**
     * Key built from the id neoforge:global_loot_modifier_serializers; it appears in both the
     * aliasable set and the static set below.
     */
    public static final class_5321<? extends class_2378<?>> NEOFORGE_GLOBAL_LOOT_MODIFIER_SERIALIZER_KEY = class_5321.method_29180(class_2960.method_60655("neoforge", "global_loot_modifier_serializers"));

    // alias namespaces added via addRegistryAlias, per registry
    private static final Map<class_5321<? extends class_2378<?>>, Set<String>> REGISTRY_ALIASES = new HashMap<>();

    // registries outside the Variant Lib namespace that may still be aliased via addRegistryAlias
    private static final Set<class_5321<? extends class_2378<?>>> ALIASABLE_NON_VARIANT_LIB_REGISTRIES = Set.of(
            class_7924.field_49659,
            class_7924.field_41198,
            class_7924.field_56405,
            class_7924.field_49913,
            NEOFORGE_GLOBAL_LOOT_MODIFIER_SERIALIZER_KEY
    );

    // these registries cannot be aliased via addRegistryAlias
    private static final Set<class_5321<? extends class_2378<?>>> NON_ALIASABLE_REGISTRIES = Set.of(
            VariantLibRegistries.GLOBAL_VARIANT_TYPE
    );

    // registries that addStaticRegistryAliases adds the given namespace to
    private static final Set<class_5321<? extends class_2378<?>>> VARIANT_LIB_STATIC_REGISTRIES = Set.of(
            class_7924.field_49659,
            class_7924.field_41198,
            class_7924.field_56405,
            class_7924.field_49913,
            NEOFORGE_GLOBAL_LOOT_MODIFIER_SERIALIZER_KEY
    );

    /**
     * Getters are kept in registration order per global variant type, and
     * getBreedPriorityProviders applies each one, yielding one provider per registered getter.
     */
    private static final Map<GlobalVariant.Type<?, ?>, List<Function<class_6880<?>, BreedPriorityProvider>>> BREED_PROVIDER_GETTERS = new HashMap<>();
    private static final Map<GlobalVariant.Type<?, ?>, List<Function<class_6880<?>, ConversionPriorityProvider>>> CONVERSION_PROVIDER_GETTERS = new HashMap<>();
    /**
     * Keyed first by the exact provider class, then by the namespace of each field type's key;
     * lists keep insertion order and accept duplicates.
     */
    private static final Map<Class<?>, Map<String, List<CustomFieldType<?>>>> CUSTOM_FIELD_TYPES = new HashMap<>();
    /**
     * Filled together with VARIANT_LIB_TO_VANILLA by registerVanillaLookup; re-registering a value
     * replaces only the entry for that repeated key in each direction.
     */
    private static final Map<Object, class_5321<?>> VANILLA_TO_VARIANT_LIB = new HashMap<>();
    private static final Map<class_5321<?>, Object> VARIANT_LIB_TO_VANILLA = new HashMap<>();
    /**
     * One codec per registry key; a later registration replaces the earlier one.
     */
    private static final Map<class_5321<? extends class_2378<?>>, Codec<?>> VARIANT_EXTENSION_CODECS = new HashMap<>();
    private static final Map<class_5321<? extends class_2378<?>>, Set<String>> VARIANT_EXTENSION_ALIASES = new HashMap<>();
    public static final List<class_5321<? extends class_2378<?>>> VARIANT_LIB_VARIANT_REGISTRIES = List.of(
            VariantLibRegistries.SHEEP_VARIANT,
            VariantLibRegistries.RABBIT_VARIANT,
            VariantLibRegistries.MOOSHROOM_VARIANT
    );

    /**
     * Plain lookup with no disabled-registry check; the holder overload adds that check before
     * delegating here.
     */
    @Nullable
    public static <M extends class_1308, Vanilla, VariantLib extends MappedVariant<M, Vanilla, VariantLib>> Vanilla toVanilla(class_5321<VariantLib> key) {
        if (!VARIANT_LIB_TO_VANILLA.containsKey(key)) return null;
        //noinspection unchecked
        return (Vanilla) VARIANT_LIB_TO_VANILLA.get(key);
    }

    @Override
    public void addStaticRegistryAliases(String namespace) {
        // Goes through addRegistryAlias, so the same namespace validation applies and a reserved
        // namespace throws on the first registry.
        for (class_5321<? extends class_2378<?>> registry : VARIANT_LIB_STATIC_REGISTRIES) {
            addRegistryAlias(registry, namespace);
        }
    }

    @Override
    public void addRegistryAlias(class_5321<? extends class_2378<?>> registry, String namespace) {
        if (namespace.equals("minecraft") || namespace.equals("variantlib")) throw new IllegalArgumentException("Namespace for VariantLibRegistry#addRegistryAlias cannot be '" + namespace + "'.");
        // Accepted only when the registry is not in NON_ALIASABLE_REGISTRIES and either its key's
        // namespace (method_12836 of method_29177) is variantlib or it is listed as aliasable;
        // GLOBAL_VARIANT_TYPE is refused even when the namespace matches.
        if (NON_ALIASABLE_REGISTRIES.contains(registry) || (!"variantlib".equals(registry.method_29177().method_12836()) && !ALIASABLE_NON_VARIANT_LIB_REGISTRIES.contains(registry)))
            throw new IllegalArgumentException("Attempted to add a Variant Lib registry alias to registry '" + registry.method_29177() + "', which is not supported.");

        // Sets ignore duplicates, so adding the same namespace twice changes nothing.
        REGISTRY_ALIASES.computeIfAbsent(registry, resourceKey -> new HashSet<>()).add(namespace);
    }

    @Override
    public void addVariantExtensionPathAlias(class_5321<? extends class_2378<?>> variantRegistry, String namespace) {
        // Only the namespace is checked here; any registry key is accepted, unlike
        // addRegistryAlias.
        if (namespace.equals("minecraft") || namespace.equals("variantlib")) throw new IllegalArgumentException("Namespace for VariantLibRegistry#addVariantExtensionPathAlias cannot be '" + namespace + "'.");

        VARIANT_EXTENSION_ALIASES.computeIfAbsent(variantRegistry, resourceKey -> new HashSet<>()).add(namespace);
    }

    @Override
    public <M extends class_1308, V extends Variant<M>> void registerVariantHolderGetter(class_1299<M> entityType, Function<M, VariantHolder<M, V>> variantGetter) {
        // A null getter is ignored silently; otherwise the pair goes to the helper's
        // registerVariantLookup.
        if (variantGetter == null) return;
        VariantLib.getHelper().registerVariantLookup(entityType, variantGetter);
    }

    /**
     * The raw cast lets a codec for a subtype of VariantExtension share one map value type.
     */
    @Override
    public <V extends Variant<?>> void registerVariantExtensionCodec(class_5321<? extends class_2378<? extends V>> registryKey, Codec<? extends VariantExtension<V>> codec) {
        //noinspection unchecked,rawtypes
        VARIANT_EXTENSION_CODECS.put(registryKey, (Codec) codec);
    }

    @Override
    public <T> void addCustomField(Class<?> providerClass, CustomFieldType<T> customFieldType) {
        // Assignability means subclasses and implementations pass, but getCustomFieldTypes looks
        // up by the exact class, so fields registered on a supertype are not returned for a
        // subclass.
        if (!CustomFieldProvider.class.isAssignableFrom(providerClass) && !Duck_MinecraftVariantExtraData.class.isAssignableFrom(providerClass))
            throw new IllegalArgumentException("Class '" + providerClass.getName() + "' does not support custom fields.");
        // A field type whose key is mymod:color is filed under "mymod" for that class.
        CUSTOM_FIELD_TYPES.computeIfAbsent(providerClass, clazz -> new HashMap<>()).computeIfAbsent(customFieldType.key().method_12836(), key -> new ArrayList<>()).add(customFieldType);
    }

    /**
     * The raw Function lets a getter typed on holders of V sit in a map typed on holders of any
     * variant; correctness rests on callers of getBreedPriorityProviders passing a holder matching
     * the type.
     */
    @Override
    public <M extends class_1308, V extends Variant<M>> void registerBreedPriorityProviderGetter(GlobalVariant.Type<M, V> globalVariant, Function<class_6880<V>, BreedPriorityProvider> providerGetter) {
        //noinspection rawtypes
        Function safeGetter = providerGetter;
        //noinspection unchecked
        BREED_PROVIDER_GETTERS.computeIfAbsent(globalVariant, type -> new ArrayList<>()).add(safeGetter);
    }

    @Override
    public <M extends class_1308, V extends Variant<M>> void registerConversionPriorityProviderGetter(GlobalVariant.Type<M, V> globalVariant, Function<class_6880<V>, ConversionPriorityProvider> providerGetter) {
        //noinspection rawtypes
        Function safeGetter = providerGetter;
        //noinspection unchecked
        CONVERSION_PROVIDER_GETTERS.computeIfAbsent(globalVariant, type -> new ArrayList<>()).add(safeGetter);
    }

    /**
     * Returns null when no codec was registered for the registry; the unchecked cast relies on the
     * codec having been registered under the matching key.
     */
    @Nullable
    public static <V extends Variant<?>> Codec<VariantExtension<V>> getVariantExtensionCodec(class_5321<? extends class_2378<V>> registry) {
        //noinspection unchecked
        return (Codec<VariantExtension<V>>) VARIANT_EXTENSION_CODECS.get(registry);
    }

    /**
     * Returns the stored inner map itself when present, or an immutable empty map otherwise.
     */
    public static Map<String, List<CustomFieldType<?>>> getCustomFieldTypes(Class<?> clazz) {
        return CUSTOM_FIELD_TYPES.getOrDefault(clazz, Collections.emptyMap());
    }

    /**
     * Each registered getter is applied to the holder in order; Stream.toList gives an
     * unmodifiable list, empty when the type has no getters.
     */
    public static <M extends class_1308, V extends Variant<M>> List<BreedPriorityProvider> getBreedPriorityProviders(GlobalVariant.Type<M, V> globalType, class_6880<V> variant) {
        //noinspection rawtypes,unchecked
        return BREED_PROVIDER_GETTERS.getOrDefault(globalType, Collections.emptyList()).stream().map(func -> (BreedPriorityProvider) ((Function) func).apply(variant)).toList();
    }

    public static <M extends class_1308, V extends Variant<M>> List<ConversionPriorityProvider> getConversionPriorityProviders(GlobalVariant.Type<M, V> globalType, class_6880<V> variant) {
        //noinspection rawtypes,unchecked
        return CONVERSION_PROVIDER_GETTERS.getOrDefault(globalType, Collections.emptyList()).stream().map(func -> (ConversionPriorityProvider) ((Function) func).apply(variant)).toList();
    }

    /**
     * Both directions are written on every call, so a later call for the same vanilla value or key
     * overwrites that entry.
     */
    @Override
    public <M extends class_1308, Vanilla, V extends MappedVariant<M, Vanilla, V>> void registerVanillaLookup(class_5321<class_2378<V>> registry, class_1299<M> mob, Vanilla vanilla, class_5321<V> variant) {
        VANILLA_TO_VARIANT_LIB.put(vanilla, variant);
        VARIANT_LIB_TO_VANILLA.put(variant, vanilla);
    }

    /**
     * Map.copyOf snapshots the outer map only; the alias sets inside are the same objects still
     * held in REGISTRY_ALIASES.
     */
    public static Map<class_5321<? extends class_2378<?>>, Set<String>> namespaceAliases() {
        return Map.copyOf(REGISTRY_ALIASES);
    }

    /**
     * Returns the live set when present, otherwise an immutable empty set.
     */
    public static Set<String> namespaceAliases(class_5321<? extends class_2378<?>> registry) {
        return REGISTRY_ALIASES.getOrDefault(registry, Collections.emptySet());
    }

    public static Set<String> variantExtensionNamespaceAliases(class_5321<? extends class_2378<?>> registry) {
        return VARIANT_EXTENSION_ALIASES.getOrDefault(registry, Collections.emptySet());
    }

    @Nullable
    public static <M extends class_1308, Vanilla, VariantLib extends MappedVariant<M, Vanilla, VariantLib>> class_6880<VariantLib> fromVanilla(class_5321<? extends class_2378<VariantLib>> variantRegistry, class_7225<VariantLib> holderLookup, Vanilla vanilla) {
        // Null when the vanilla value was never mapped or when DisabledVariants reports the
        // variant registry; otherwise the stored key is resolved through
        // holderLookup.method_46747.
        if (!VANILLA_TO_VARIANT_LIB.containsKey(vanilla) || DisabledVariants.contains(variantRegistry)) return null;
        //noinspection unchecked
        return holderLookup.method_46747((class_5321<VariantLib>) VANILLA_TO_VARIANT_LIB.get(vanilla));
    }

    public static <M extends class_1308, Vanilla, VariantLib extends MappedVariant<M, Vanilla, VariantLib>> Vanilla toVanilla(class_6880<VariantLib> holder) {
        // A holder whose method_40230 is empty has no key to look up, so it yields null.
        class_5321<VariantLib> key = holder.method_40230().orElse(null);

        // Checks DisabledVariants with key.method_58273() before falling back to the key overload,
        // which makes no such check itself.
        if (key == null || DisabledVariants.contains(key.method_58273())) return null;

        return toVanilla(key);
    }

    public static void handleStaticRegistryAliases(RegistryAliasAdder aliasAdder) {
        // Works from a snapshot of the alias map, so later changes to it do not affect this pass.
        for (var aliases : VariantLibRegistryImpl.namespaceAliases().entrySet()) {
            //noinspection rawtypes,unchecked
            class_2378<?> registry = (class_2378<?>) class_7923.field_41167.method_29107((class_5321) aliases.getKey());

            // Registries that field_41167 cannot resolve are skipped rather than failing the whole
            // pass.
            if (registry == null) continue;

            // Each variantlib id gets one alias per namespace, keeping its path: alias "mymod" on
            // a registry holding variantlib:foo gives addAlias(registry, mymod:foo,
            // variantlib:foo).
            for (class_2960 toAlias : registry.method_10235().stream().filter(resourceLocation -> resourceLocation.method_12836().equals("variantlib")).toList()) {
                for (String alias : aliases.getValue()) {
                    aliasAdder.addAlias(registry, class_2960.method_60655(alias, toAlias.method_12832()), toAlias);
                }
            }
        }

        // Global variant type entries take their aliases from the namespaces registered on the
        // matching variant registry, since GLOBAL_VARIANT_TYPE itself cannot be aliased.
        aliasForGlobalVariantValue(aliasAdder, VariantLibRegistries.SHEEP_VARIANT, VariantLibGlobalVariantTypes.SHEEP);
        aliasForGlobalVariantValue(aliasAdder, VariantLibRegistries.RABBIT_VARIANT, VariantLibGlobalVariantTypes.RABBIT);
        aliasForGlobalVariantValue(aliasAdder, VariantLibRegistries.MOOSHROOM_VARIANT, VariantLibGlobalVariantTypes.MOOSHROOM);
    }

    private static void aliasForGlobalVariantValue(RegistryAliasAdder aliasAdder, class_5321<? extends class_2378<?>> variantRegistry, GlobalVariant.Type<?, ?> globalVariant) {
        class_2960 from = VariantLibBuiltInRegistries.GLOBAL_VARIANT_TYPE.method_10221(globalVariant);
        // A type for which method_10221 gives no id gets no aliases.
        if (from == null) return;

        for (String alias : namespaceAliases(variantRegistry)) {
            // If the type's id were variantlib:sheep and the sheep registry had alias "mymod",
            // this adds mymod:sheep pointing at variantlib:sheep.
            aliasAdder.addAlias(VariantLibBuiltInRegistries.GLOBAL_VARIANT_TYPE, class_2960.method_60655(alias, from.method_12832()), from);
        }
    }

    /**
     * Callback through which handleStaticRegistryAliases reports each alias; the caller decides
     * how aliases are recorded.
     */
    public interface RegistryAliasAdder {
        void addAlias(class_2378<?> registry, class_2960 aliasId, class_2960 originalId);
    }
}
