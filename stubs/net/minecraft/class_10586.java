// Stand-in for Minecraft's PigVariant (class_10586), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import house.greenhouse.variantlib.api.variant.Variant;

/**
 * Declares the project's Variant marker, as fabric.mod.json's injected interfaces do.
 */
public class class_10586 implements Variant<class_1452>, class_10695<class_10701, class_10699> {
	public static final Codec<class_10586> field_55680 = RecordCodecBuilder.create(inst -> inst.group(
		class_10693.method_67154(class_10587.field_55690, class_10587.field_55688).forGetter(class_10586::comp_3562),
		class_10702.field_56286.fieldOf("spawn_conditions").forGetter(class_10586::comp_3563)
	).apply(inst, class_10586::new));
	public static final Codec<class_10586> field_56270 = RecordCodecBuilder.create(inst -> inst.group(
		class_10693.method_67154(class_10587.field_55690, class_10587.field_55688).forGetter(class_10586::comp_3562)
	).apply(inst, modelAndTexture -> new class_10586(modelAndTexture, class_10702.field_56285)));

	private final class_10693<class_10587> modelAndTexture;
	private final class_10702 spawnConditions;

	/**
	 * A plain class in this stub, so equality is by identity, unlike Minecraft's PigVariant
	 * record, which compares its model-and-texture and spawn conditions.
	 */
	public class_10586(class_10693<class_10587> modelAndTexture, class_10702 spawnConditions) {
		this.modelAndTexture = modelAndTexture;
		this.spawnConditions = spawnConditions;
	}

	public class_10693<class_10587> comp_3562() {
		return this.modelAndTexture;
	}

	public class_10702 comp_3563() {
		return this.spawnConditions;
	}

	@Override
	public List<class_10695.class_10696<class_10701, class_10699>> selectors() {
		return this.spawnConditions.comp_3583();
	}

	// PigVariant.ModelType
	public enum class_10587 implements class_3542 {
		field_55688("normal"), // NORMAL
		field_55689("cold"); // COLD

		public static final Codec<class_10587> field_55690 = class_3542.method_28140(class_10587::values);

		private final String serializedName;

		class_10587(String name) {
			this.serializedName = name;
		}

		@Override
		public String method_15434() {
			return this.serializedName;
		}
	}
}
