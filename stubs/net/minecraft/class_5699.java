// Stand-in for Minecraft's ExtraCodecs (class_5699), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class class_5699 {
	public static final Codec<Integer> field_33441 = Codec.INT.validate(value -> value >= 0 ? DataResult.success(value) : DataResult.error(() -> "Value must be non-negative: " + value));
	// TAG_OR_ELEMENT_ID: "#namespace:path" for a tag, "namespace:path" for an element.
	public static final Codec<class_7476> field_39274 = Codec.STRING.comapFlatMap(value -> {
		boolean tag = value.startsWith("#");
		class_2960 id = class_2960.method_12829(tag ? value.substring(1) : value);
		return id != null ? DataResult.success(new class_7476(id, tag)) : DataResult.error(() -> "Not a valid tag or element id: " + value);
	}, location -> (location.comp_814() ? "#" : "") + location.comp_813());

	// ExtraCodecs.TagOrElementLocation
	public record class_7476(class_2960 comp_813, boolean comp_814) {
	}
}
