/*
 * Attaches the variant library's extra data to the vanilla chicken variant: breed and conversion
 * selectors, custom fields and a model-and-texture value, each held in a unique field behind the
 * duck interface's accessors. The class also implements Variant for class_1428. At class
 * initialisation, both static codecs are replaced with VariantLibCodecs wrappers that add the
 * model and custom-field handling; the network codec pairs with the network custom-field codec.
 */
package house.greenhouse.variantlib.impl.mixin;

import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.registry.VariantLibModelTypes;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;
import house.greenhouse.variantlib.impl.util.VariantLibCodecs;

import java.util.Map;

import net.minecraft.class_10693;
import net.minecraft.class_10756;
import net.minecraft.class_1428;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10756.class)
public class Mixin_ChickenVariant implements Duck_MinecraftVariantExtraData<ChickenVariantModel>, Variant<class_1428> {
	@Mutable
	@Shadow @Final public static Codec<class_10756> field_56538;

	@Mutable
	@Shadow @Final public static Codec<class_10756> field_56539;
	@Unique
	private BreedPrioritySelectors variantlib$breedSelectors = BreedPrioritySelectors.EMPTY;
	@Unique
	private ConversionPrioritySelectors variantlib$conversionSelectors = ConversionPrioritySelectors.EMPTY;
	/**
	 * Has no initial value, so it stays null until the setter runs.
	 */
	@Unique
	private class_10693<ChickenVariantModel> variantlib$modelAndTexture;
	/**
	 * Null until setCustomFields runs. getCustomField dereferences this map, so it needs the
	 * setter to have run first.
	 */
	@Unique
	private Map<CustomFieldType<?>, Object> variantlib$customFields;

	/**
	 * TAIL runs after the vanilla codecs are built, so the finished originals can be passed in and
	 * wrapped.
	 */
	@Inject(method = "<clinit>", at = @At("TAIL"))
	private static void variantlib$modifyChickenVariantCodecs(CallbackInfo ci) {
		// Both wrappers get the same model codec, enum-to-registry mapping, field_56542 and
		// comp_3669 getter. They differ only in the base codec they wrap and in the custom-field
		// codec, persistent or network.
		field_56538 = VariantLibCodecs.extraFieldVariantCodec(field_56538, class_10756.class_10757.field_56544, ChickenVariantModel.CODEC, VariantLibModelTypes.CHICKEN_MODEL_ENUM_TO_REGISTRY, class_10756.class_10757.field_56542, class_10756::comp_3669, CustomFieldsCodec.codec(class_10756.class));
		field_56539 = VariantLibCodecs.extraFieldVariantNetworkCodec(field_56539, class_10756.class_10757.field_56544, ChickenVariantModel.CODEC, VariantLibModelTypes.CHICKEN_MODEL_ENUM_TO_REGISTRY, class_10756.class_10757.field_56542, class_10756::comp_3669, CustomFieldsCodec.networkCodec(class_10756.class));
	}

	@Override
	public BreedPrioritySelectors variantlib$breedSelectors() {
		return this.variantlib$breedSelectors;
	}

	@Override
	public void variantlib$setBreedSelectors(BreedPrioritySelectors value) {
		this.variantlib$breedSelectors = value;
	}

	@Override
	public ConversionPrioritySelectors variantlib$conversionSelectors() {
		return this.variantlib$conversionSelectors;
	}

	@Override
	public void variantlib$setConversionSelectors(ConversionPrioritySelectors value) {
		this.variantlib$conversionSelectors = value;
	}

	@Override
	public Map<CustomFieldType<?>, Object> variantlib$customFields() {
		return variantlib$customFields;
	}

	@Override
	public void variantlib$setCustomFields(Map<CustomFieldType<?>, Object> customFields) {
		this.variantlib$customFields = customFields;
	}

	@Override
	public class_10693<ChickenVariantModel> variantlib$getNonEnumModel() {
		return variantlib$modelAndTexture;
	}

	@Override
	public void variantlib$setNonEnumModel(class_10693<ChickenVariantModel> modelAndTexture) {
		this.variantlib$modelAndTexture = modelAndTexture;
	}
}
