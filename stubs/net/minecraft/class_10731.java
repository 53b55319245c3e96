// Stand-in for Minecraft's CowVariant (class_10731), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import house.greenhouse.variantlib.api.variant.Variant;

/**
 * Declares the project's Variant marker, as fabric.mod.json's injected interfaces do.
 */
public class class_10731 implements Variant<class_10730>, class_10695<class_10701, class_10699> {
	public static final Codec<class_10731> field_56425 = RecordCodecBuilder.create(inst -> inst.group(
		class_10693.method_67154(class_10732.field_56432, class_10732.field_56429).forGetter(class_10731::comp_3632),
		class_10702.field_56286.fieldOf("spawn_conditions").forGetter(class_10731::comp_3633)
	).apply(inst, class_10731::new));
	public static final Codec<class_10731> field_56426 = RecordCodecBuilder.create(inst -> inst.group(
		class_10693.method_67154(class_10732.field_56432, class_10732.field_56429).forGetter(class_10731::comp_3632)
	).apply(inst, modelAndTexture -> new class_10731(modelAndTexture, class_10702.field_56285)));

	private final class_10693<class_10732> modelAndTexture;
	private final class_10702 spawnConditions;

	/**
	 * A plain class in this stub, so equality is by identity, unlike Minecraft's CowVariant
	 * record, which compares its model-and-texture and spawn conditions.
	 */
	public class_10731(class_10693<class_10732> modelAndTexture, class_10702 spawnConditions) {
		this.modelAndTexture = modelAndTexture;
		this.spawnConditions = spawnConditions;
	}

	public class_10693<class_10732> comp_3632() {
		return this.modelAndTexture;
	}

	public class_10702 comp_3633() {
		return this.spawnConditions;
	}

	@Override
	public List<class_10695.class_10696<class_10701, class_10699>> selectors() {
		return this.spawnConditions.comp_3583();
	}

	// CowVariant.ModelType
	public enum class_10732 implements class_3542 {
		field_56429("normal"), // NORMAL
		field_56430("cold"), // COLD
		field_56431("warm"); // WARM

		public static final Codec<class_10732> field_56432 = class_3542.method_28140(class_10732::values);

		private final String serializedName;

		class_10732(String name) {
			this.serializedName = name;
		}

		@Override
		public String method_15434() {
			return this.serializedName;
		}
	}
}
