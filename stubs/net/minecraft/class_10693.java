// Stand-in for Minecraft's ModelAndTexture (class_10693), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_10693<T>(T comp_3572, class_10726 comp_3573) {
	// codec: "model" (optional, defaulting) and "asset_id".
	public static <T> MapCodec<class_10693<T>> method_67154(Codec<T> modelCodec, T defaultModel) {
		return RecordCodecBuilder.mapCodec(inst -> inst.group(
			modelCodec.optionalFieldOf("model", defaultModel).forGetter(class_10693::comp_3572),
			class_10726.field_56393.fieldOf("asset_id").forGetter(class_10693::comp_3573)
		).apply(inst, class_10693::new));
	}
}
