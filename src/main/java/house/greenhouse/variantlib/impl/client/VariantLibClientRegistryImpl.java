package house.greenhouse.variantlib.impl.client;

import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.client.VariantLibClientRegistry;
import house.greenhouse.variantlib.api.client.event.VariantLibClientVariantEvents;
import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.ClientVariantType;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.data.field.CustomFieldProvider;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.model.VariantModel;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.client.duck.Duck_VariantHolderRenderState;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_10042;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_4013;
import net.minecraft.class_5321;
import net.minecraft.class_5599;
import net.minecraft.class_583;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the client registrations and, as a resource reload listener, the client variants loaded
 * from resource packs.
 */
public class VariantLibClientRegistryImpl implements VariantLibClientRegistry, class_4013, IdentifiableResourceReloadListener {
	/**
	 * All state is held in static maps, so every instance shares it.
	 */
	public static final VariantLibClientRegistryImpl INSTANCE = new VariantLibClientRegistryImpl();
	private static final class_2960 ID = VariantLib.asResource("client_variants");

	// client variant types, keyed by their variant registry
	private static final Map<class_5321<? extends class_2378<?>>, ClientVariantType<?, ?, ?>> CLIENT_VARIANT_TYPES = new LinkedHashMap<>();
	private static final Map<class_5321<? extends class_2378<?>>, Set<String>> PATH_ALIASES = new HashMap<>();
	private static final Map<class_2960, MapCodec<? extends ClientVariantCondition>> CONDITIONS = new HashMap<>();
	private static final Set<String> CONDITION_NAMESPACE_ALIASES = new HashSet<>();
	private static final Map<Class<?>, Map<String, List<CustomFieldType<?>>>> CUSTOM_FIELD_TYPES = new HashMap<>();
	// creators keyed by model type registry (generic) or variant registry (specific), then by model codec
	private static final Map<class_5321<?>, Map<MapCodec<?>, ModelCreator<?, ?>>> MODEL_CREATORS = new HashMap<>();
	private static final Map<class_5321<?>, Map<MapCodec<?>, ModelCreator<?, ?>>> SPECIFIC_MODEL_CREATORS = new HashMap<>();
	/**
	 * Loaded client variants per variant registry, highest priority first. Replaced on each reload.
	 */
	private static Map<class_5321<?>, List<ClientVariant<?>>> clientVariants = Map.of();

	@Override
	public <V, M extends VariantModel, C extends ClientVariant<M>> void registerClientVariantType(ClientVariantType<V, M, C> clientVariantType) {
		CLIENT_VARIANT_TYPES.put(clientVariantType.registry(), clientVariantType);
	}

	@Override
	public void registerClientVariantCondition(class_2960 conditionId, MapCodec<? extends ClientVariantCondition> mapCodec) {
		CONDITIONS.put(conditionId, mapCodec);
	}

	@Override
	public void addClientVariantPathAlias(ClientVariantType<?, ?, ?> clientVariantType, String alias) {
		if (alias.equals("minecraft") || alias.equals("variantlib")) throw new IllegalArgumentException("Alias for VariantLibClientRegistry#addClientVariantPathAlias cannot be '" + alias + "'.");
		PATH_ALIASES.computeIfAbsent(clientVariantType.registry(), key -> new HashSet<>()).add(alias);
	}

	@Override
	public void addClientVariantConditionNamespaceAlias(String alias) {
		if (alias.equals("minecraft") || alias.equals("variantlib")) throw new IllegalArgumentException("Namespace for VariantLibClientRegistry#addClientVariantConditionNamespaceAlias cannot be '" + alias + "'.");
		CONDITION_NAMESPACE_ALIASES.add(alias);
	}

	@Override
	public <T> void addCustomField(Class<? extends CustomFieldProvider> fieldProvider, CustomFieldType<T> fieldType) {
		// Grouped by the namespace of the key and matched by exact class, as on the common side.
		CUSTOM_FIELD_TYPES.computeIfAbsent(fieldProvider, clazz -> new HashMap<>()).computeIfAbsent(fieldType.key().method_12836(), key -> new ArrayList<>()).add(fieldType);
	}

	@Override
	public <VM extends VariantModel, M extends class_583<?>> void registerModelCreator(class_5321<? extends class_2378<? extends MapCodec<? extends VariantModel>>> variantModelTypeId, MapCodec<VM> codec, ModelCreator<M, VM> modelCreator) {
		MODEL_CREATORS.computeIfAbsent(variantModelTypeId, key -> new HashMap<>()).put(codec, modelCreator);
	}

	@Override
	public <V, M extends class_583<?>, VM extends VariantModel> void registerSpecificModelCreator(class_5321<? extends class_2378<V>> variantModelTypeId, MapCodec<VM> codec, ModelCreator<M, VM> modelCreator) {
		SPECIFIC_MODEL_CREATORS.computeIfAbsent(variantModelTypeId, key -> new HashMap<>()).put(codec, modelCreator);
	}

	public static Map<String, List<CustomFieldType<?>>> getCustomFieldTypes(Class<?> clazz) {
		return CUSTOM_FIELD_TYPES.getOrDefault(clazz, Collections.emptyMap());
	}

	/**
	 * Null for an unknown id. An id in a condition namespace alias resolves to the variantlib
	 * namespace.
	 */
	@Nullable
	public static MapCodec<? extends ClientVariantCondition> getClientVariantCondition(class_2960 id) {
		if (CONDITION_NAMESPACE_ALIASES.contains(id.method_12836())) id = VariantLib.asResource(id.method_12832());
		return CONDITIONS.get(id);
	}

	public static DataResult<class_2960> validateClientVariantCondition(class_2960 id) {
		return getClientVariantCondition(id) != null ? DataResult.success(id) : DataResult.error(() -> "Unknown client variant condition '" + id + "'.");
	}

	public static boolean registrySupportsClientVariant(class_5321<? extends class_2378<?>> registry) {
		return CLIENT_VARIANT_TYPES.containsKey(registry);
	}

	/**
	 * The path aliases added for the client variant type of this registry.
	 */
	public static Collection<String> getClientVariantPathAliases(class_5321<? extends class_2378<?>> registry) {
		return PATH_ALIASES.getOrDefault(registry, Collections.emptySet());
	}

	/**
	 * A creator registered for the variant registry and the model's codec takes precedence, and its
	 * null stands. Otherwise the creator for the model type registry and codec is used.
	 */
	@Nullable
	@SuppressWarnings("unchecked")
	public static <V, M extends class_583<?>> M createModel(class_5321<? extends class_2378<? extends MapCodec<? extends VariantModel>>> modelTypeRegistry, VariantModel model, class_5321<? extends class_2378<V>> variantRegistry, class_5599 modelSet, boolean baby) {
		ModelCreator<?, ?> creator = SPECIFIC_MODEL_CREATORS.getOrDefault(variantRegistry, Map.of()).get(model.getCodec());
		if (creator == null) creator = MODEL_CREATORS.getOrDefault(modelTypeRegistry, Map.of()).get(model.getCodec());
		//noinspection rawtypes
		return creator == null ? null : (M) ((ModelCreator) creator).createModel(model, modelSet, baby);
	}

	/**
	 * The highest-priority client variant of the type whose condition passes for the render state
	 * and that ALLOW_CLIENT_VARIANTS allows, passed through MODIFY_CLIENT_VARIANT. Returns null if
	 * the variant is not found, or the render state holds no variant of the type's registry.
	 */
	@Nullable
	@SuppressWarnings("unchecked")
	public static <V, M extends VariantModel, C extends ClientVariant<M>> C getClientVariant(ClientVariantType<V, M, C> type, class_10042 renderState) {
		class_6880<?> holder = renderState instanceof Duck_VariantHolderRenderState state ? state.variantlib$getVariant() : null;
		if (holder == null || !holder.method_40230().map(key -> key.method_58273().equals(type.registry())).orElse(false)) return null;

		ClientVariant<?> found = null;
		for (ClientVariant<?> clientVariant : clientVariants.getOrDefault(type.registry(), List.of())) {
			if ((clientVariant.condition() == null || clientVariant.condition().test(renderState))
					&& VariantLibClientVariantEvents.ALLOW_CLIENT_VARIANTS.invoker().shouldAllowClientVariant(holder, type, clientVariant, renderState)) {
				found = clientVariant;
				break;
			}
		}
		return (C) VariantLibClientVariantEvents.MODIFY_CLIENT_VARIANT.invoker().modifyClientVariant(holder, type, found, renderState);
	}

	/**
	 * Looks up the client variant type by the registry of the render state's variant.
	 */
	@Nullable
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static ClientVariant<VariantModel> getClientVariantRaw(class_10042 state) {
		class_6880<?> holder = state instanceof Duck_VariantHolderRenderState variantState ? variantState.variantlib$getVariant() : null;
		ClientVariantType type = holder == null ? null : holder.method_40230().map(key -> CLIENT_VARIANT_TYPES.get(key.method_58273())).orElse(null);
		return type == null ? null : getClientVariant(type, state);
	}

	/**
	 * Reads assets/<namespace>/variantlib/<registry path>/<name>.json, then the same under each path
	 * alias. The files of one namespace and name are merged in that order (pack order within each
	 * path), then validated; a file that fails is logged and skipped.
	 */
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void method_14491(class_3300 manager) {
		Map<class_5321<?>, List<ClientVariant<?>>> loaded = new HashMap<>();
		for (ClientVariantType<?, ?, ?> type : CLIENT_VARIANT_TYPES.values()) {
			String registryPath = type.registry().method_29177().method_12832();
			List<String> prefixes = new ArrayList<>(List.of("variantlib"));
			prefixes.addAll(getClientVariantPathAliases(type.registry()));

			Map<class_2960, List<class_3298>> files = new LinkedHashMap<>();
			for (String prefix : prefixes) {
				String directory = prefix + '/' + registryPath;
				manager.method_41265(directory, location -> location.method_12832().endsWith(".json")).forEach((location, resources) -> {
					String name = location.method_12832().substring(directory.length() + 1, location.method_12832().length() - ".json".length());
					files.computeIfAbsent(class_2960.method_60655(location.method_12836(), name), key -> new ArrayList<>()).addAll(resources);
				});
			}

			List<ClientVariant<?>> variants = new ArrayList<>();
			for (Map.Entry<class_2960, List<class_3298>> file : files.entrySet()) {
				ClientVariant merged = null;
				for (class_3298 resource : file.getValue()) {
					try (BufferedReader reader = resource.method_43039()) {
						ClientVariant<?> clientVariant = type.codec().parse(JsonOps.INSTANCE, JsonParser.parseReader(reader)).getOrThrow();
						// A later pack's file is merged onto the earlier result.
						merged = merged == null ? clientVariant : clientVariant.merge(merged);
					} catch (Exception ex) {
						VariantLibClient.LOG.error("Failed to load client variant '{}' from pack '{}'.", file.getKey(), resource.method_14480(), ex);
					}
				}
				if (merged == null) continue;
				try {
					merged.validate();
					variants.add(merged);
				} catch (Exception ex) {
					VariantLibClient.LOG.error("Failed to load client variant '{}' for registry '{}'.", file.getKey(), type.registry().method_29177(), ex);
				}
			}
			variants.sort(Comparator.<ClientVariant<?>>comparingInt(ClientVariant::priority).reversed());
			loaded.put(type.registry(), variants);
		}
		clientVariants = loaded;
	}

	@Override
	public class_2960 getFabricId() {
		return ID;
	}
}
