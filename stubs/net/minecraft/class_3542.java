// Stand-in for Minecraft's StringRepresentable (class_3542), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Arrays;
import java.util.function.Supplier;

public interface class_3542 {
	// getSerializedName
	String method_15434();

	// fromEnum: a codec reading and writing the serialized names.
	static <E extends Enum<E> & class_3542> Codec<E> method_28140(Supplier<E[]> values) {
		E[] constants = values.get();
		return Codec.STRING.comapFlatMap(
			name -> Arrays.stream(constants).filter(e -> e.method_15434().equals(name)).findFirst().map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown element name: " + name)),
			class_3542::method_15434
		);
	}
}
