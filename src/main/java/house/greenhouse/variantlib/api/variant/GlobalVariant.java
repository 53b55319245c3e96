/*
 * Pairs a variant entry with the Type naming its entity type, registry and data component, so
 * variants of every registered type share one codec. CODEC reads the Type from the global type
 * registry, rejects it unless VariantLibAPI reports its registry enabled, then decodes the
 * "variant" field with that Type's own codec. Each Type builds that codec once in its constructor
 * and chooses whether the component holds the entry itself or a class_9791 wrapping it.
 */
package house.greenhouse.variantlib.api.variant;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_6899;
import net.minecraft.class_9331;
import net.minecraft.class_9791;

public record GlobalVariant<M extends class_1308, V extends Variant<M>>(Type<M, V> type, class_6880<V> variant) {
    /**
     * If the type is missing from the registry, method_10221 yields null and the message shows
     * null in place of an id.
     */
    public static final Codec<GlobalVariant<?, ?>> CODEC = VariantLibBuiltInRegistries.GLOBAL_VARIANT_TYPE.method_39673()
        .validate(type -> {
            if (VariantLibAPI.isEnabled(type.getRegistry())) {
                return DataResult.success(type);
            } else {
                return DataResult.error(() -> "Variant type '" + Optional.ofNullable(VariantLibBuiltInRegistries.GLOBAL_VARIANT_TYPE.method_10221(type)).map(class_2960::method_12832).orElse(null) + "' is not enabled.");
            }
        })
        .dispatch(GlobalVariant::type, type -> type.getCodec().fieldOf("variant"));

    /**
     * Compares the exact entity type by reference, so an entity of any other type, even a related
     * one, is not applicable.
     */
    public boolean isApplicable(class_1297 entity) {
        return entity.method_5864() == this.type.entityType;
    }

    public static final class Type<M extends class_1308, V extends Variant<M>> {
        private final class_1299<M> entityType;
        private final class_5321<class_2378<V>> registry;
        private final Codec<GlobalVariant<M, V>> codec;
        /**
         * Left holds a component of the entry itself, right one of class_9791; getComponentType
         * and mapToComponent both branch on this side, so the value stored must fit the component
         * returned.
         */
        private final Either<class_9331<class_6880<V>>, class_9331<class_9791<V>>> componentType;

        private Type(class_1299<M> entityType, class_5321<class_2378<V>> registry, Either<class_9331<class_6880<V>>, class_9331<class_9791<V>>> componentType) {
            this.entityType = entityType;
            this.registry = registry;
            this.codec = codec(registry);
            this.componentType = componentType;
        }

		public static <M extends class_1308, V extends Variant<M>> Type<M, V> create(
            class_1299<M> entityType,
            class_5321<class_2378<V>> registry,
            class_9331<class_6880<V>> componentType
        ) {
			return new Type<>(entityType, registry, Either.left(componentType));
		}

		public static <M extends class_1308, V extends Variant<M>> Type<M, V> createEitherComponent(
            class_1299<M> entityType,
            class_5321<class_2378<V>> registry,
            class_9331<class_9791<V>> componentType
        ) {
			return new Type<>(entityType, registry, Either.right(componentType));
		}

        public class_1299<M> getEntityType() {
            return this.entityType;
        }

        public class_5321<class_2378<V>> getRegistry() {
            return this.registry;
        }

        public Codec<GlobalVariant<M, V>> getCodec() {
            return this.codec;
        }

        @SuppressWarnings("unchecked")
        public class_9331<Object> getComponentType() {
            // java doesn't have a way to upcast Either types? kinda dumb. Yes it's safe but javac doesn't understand why
            return this.componentType.map(componentType -> (class_9331<Object>) (class_9331) componentType, eitherComponentType -> (class_9331<Object>) (class_9331) eitherComponentType);
        }

        /**
         * Returns the holder unchanged for a type made by create, or wrapped in a new class_9791
         * for one made by createEitherComponent, matching the component from getComponentType.
         */
        public Object mapToComponent(class_6880<V> holder) {
            return this.componentType.map(componentType -> holder, componentType -> new class_9791<>(holder));
        }

        private Codec<GlobalVariant<M, V>> codec(class_5321<class_2378<V>> registry) {
            return new Codec<>() {
                @Override
                public <T> DataResult<Pair<GlobalVariant<M, V>, T>> decode(DynamicOps<T> ops, T input) {
                    // Decodes the entry with the registry's codec and keeps the unread remainder
                    // as the pair's second half; the Type comes from Type.this, since CODEC has
                    // already chosen it.
                    return class_6899.method_40400(registry).decode(ops, input).map(holder -> Pair.of(new GlobalVariant<>(Type.this, holder.getFirst()), holder.getSecond()));
                }

                @Override
                public <T> DataResult<T> encode(GlobalVariant<M, V> input, DynamicOps<T> ops, T prefix) {
                    // Writes only the entry; the type key is written by the dispatch in CODEC.
                    return class_6899.method_40400(registry).method_40396(input.variant(), ops, prefix);
                }
            };
        }
    }
}
