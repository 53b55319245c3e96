// Stand-in for Minecraft's ChickenVariant (class_10756), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import house.greenhouse.variantlib.api.variant.Variant;

/**
 * Declares the project's Variant marker, as fabric.mod.json's injected interfaces do.
 */
public class class_10756 implements Variant<class_1428>, class_10695<class_10701, class_10699> {
	public static final Codec<class_10756> field_56538 = RecordCodecBuilder.create(inst -> inst.group(
		class_10693.method_67154(class_10757.field_56544, class_10757.field_56542).forGetter(class_10756::comp_3669),
		class_10702.field_56286.fieldOf("spawn_conditions").forGetter(class_10756::comp_3670)
	).apply(inst, class_10756::new));
	public static final Codec<class_10756> field_56539 = RecordCodecBuilder.create(inst -> inst.group(
		class_10693.method_67154(class_10757.field_56544, class_10757.field_56542).forGetter(class_10756::comp_3669)
	).apply(inst, modelAndTexture -> new class_10756(modelAndTexture, class_10702.field_56285)));

	/**
	 * Minecraft's ChickenVariant is a record and compares by its fields, but this stub defines no
	 * equals or hashCode, so two variants with equal model and spawn conditions still compare
	 * unequal.
	 */
	private final class_10693<class_10757> modelAndTexture;
	private final class_10702 spawnConditions;

	public class_10756(class_10693<class_10757> modelAndTexture, class_10702 spawnConditions) {
		this.modelAndTexture = modelAndTexture;
		this.spawnConditions = spawnConditions;
	}

	public class_10693<class_10757> comp_3669() {
		return this.modelAndTexture;
	}

	public class_10702 comp_3670() {
		return this.spawnConditions;
	}

	@Override
	public List<class_10695.class_10696<class_10701, class_10699>> selectors() {
		return this.spawnConditions.comp_3583();
	}

	// ChickenVariant.ModelType
	public enum class_10757 implements class_3542 {
		field_56542("normal"), // NORMAL
		field_56543("cold"); // COLD

		public static final Codec<class_10757> field_56544 = class_3542.method_28140(class_10757::values);

		private final String serializedName;

		class_10757(String name) {
			this.serializedName = name;
		}

		@Override
		public String method_15434() {
			return this.serializedName;
		}
	}
}
