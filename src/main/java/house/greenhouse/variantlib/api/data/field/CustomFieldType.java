package house.greenhouse.variantlib.api.data.field;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * The type for a custom field, containing the required codecs for storage and network synchronization, if required, and the default value, if applicable.
 *
 * @param <F> the type of the custom field
 */
@SuppressWarnings("unused")
public class CustomFieldType<F> {

	private final class_2960 key;
	private final Codec<F> codec;
	private final @Nullable Codec<F> networkCodec;
	private final Supplier<F> defaultValueSupplier;
	private final MergeFunction<F> mergeFunction;

	/**
	 * Protected and internal; instances are built through builder(id, codec).
	 */
	@ApiStatus.Internal
	protected CustomFieldType(
			class_2960 key,
			Codec<F> codec,
			@Nullable Codec<F> networkCodec,
			Supplier<F> defaultValueSupplier,
			MergeFunction<F> mergeFunction
	) {
		this.key = key;
		this.codec = codec;
		this.networkCodec = networkCodec;
		this.defaultValueSupplier = defaultValueSupplier;
		this.mergeFunction = mergeFunction;
	}

	/**
	 * {@return the key for this data type}
	 */
	@ApiStatus.Internal
	public class_2960 key() {
		return key;
	}

	/**
	 * {@return the codec for the type of custom field this represents}
	 */
	@ApiStatus.Internal
	public Codec<F> codec() {
		return codec;
	}

	/**
	 * {@return the network codec for the type of custom field this represents, or {@code null} if not network serializable}
	 */
	@Nullable
	@ApiStatus.Internal
	public Codec<F> networkCodec() {
		return networkCodec;
	}

	/**
	 * {@return the default value for the field, or {@code null} if none was provided}
	 */
	@Nullable
	@ApiStatus.Internal
	public F defaultValue() {
		// The supplier runs on every call, so a supplier that creates objects returns a fresh one
		// each time. The builder's default supplier yields null.
		return defaultValueSupplier.get();
	}

	/**
	 * Merges two values of the field.
	 *
	 * @param old  the old value
	 * @param loaded the new value
	 * @return the merged value
	 */
	@ApiStatus.Internal
	public F merge(F old, F loaded) {
		// Unless mergeable was called, the builder's default merge discards old and returns
		// loaded.
		return mergeFunction.merge(old, loaded);
	}

	public static <F> Builder<F> builder(class_2960 id, Codec<F> codec) {
		return new Builder<>(id, codec);
	}

	public static class Builder<F> {

		private final class_2960 id;
		private final Codec<F> codec;
		/**
		 * Left null unless networkSerializable is called, which marks the field as not network
		 * serializable.
		 */
		private Codec<F> networkCodec = null;
		private Supplier<F> defaultValueSupplier = () -> null;
		/**
		 * Default merge keeps the newly loaded value.
		 */
		private MergeFunction<F> mergeFunction = (oldValue, newValue) -> newValue;

		public Builder(class_2960 id, Codec<F> codec) {
			this.id = id;
			this.codec = codec;
		}

		public Builder<F> networkSerializable(Codec<F> value) {
			this.networkCodec = value;
			return this;
		}

		public Builder<F> defaultValue(Supplier<F> value) {
			this.defaultValueSupplier = value;
			return this;
		}

		public Builder<F> mergeable(MergeFunction<F> mergeFunction) {
			this.mergeFunction = mergeFunction;
			return this;
		}

		public CustomFieldType<F> build() {
			// The current builder settings are copied into the new instance, so later setter calls
			// do not change types already built.
			return new CustomFieldType<>(id, codec, networkCodec, defaultValueSupplier, mergeFunction);
		}

	}

	@FunctionalInterface
	public interface MergeFunction<F> {

		F merge(F oldValue, F newValue);

	}

}
