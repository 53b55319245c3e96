/*
 * Once setData has run with a compound tag, the mooshroom, rabbit or sheep variant attachment is
 * read again from that tag's "fabric:attachments" entry and written back onto the entity. The
 * runtime type of the mob's current variant picks which attachment is read. Each branch stops
 * early when VariantLibAPI.isEnabled reports its variant registry as disabled. A value that fails
 * to parse is ignored, and the attachment keeps its previous value.
 */
package house.greenhouse.variantlib.impl.mixin.fabric;

import com.mojang.serialization.DataResult;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.registry.VariantLibAttachments;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_3169;
import net.minecraft.class_6880;
import net.minecraft.class_6903;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3169.class)
public class Mixin_EntityDataAccessor {
    /**
     * Shadowed target whose attachments get rewritten; only class_1308 instances go through the
     * handling below.
     */
    @Shadow @Final private class_1297 field_13801;

    /**
     * Injected at TAIL so it runs after the original setData work on the same tag, other; nothing
     * is cancelled.
     */
    @Inject(method = "setData", at = @At(value = "TAIL"))
    private void variantlib$syncEntityDataOnDataSet(class_2487 other, CallbackInfo ci) {
        if (this.field_13801 instanceof class_1308 mob) {
            // The unchecked cast lets the holder be read generically; a null result means the mob
            // has no variant, and nothing is done.
            VariantHolder<class_1308, Variant<class_1308>> variantHolder = (VariantHolder<class_1308, Variant<class_1308>>) VariantLibAPI.getVariantRaw(mob);
            if (variantHolder != null) {
                // comp_349 yields the current variant object, whose concrete class selects a
                // branch below; a variant of any other class reaches the default branch and
                // changes nothing.
                Variant<?> variant = variantHolder.getVariant().comp_349();
                if (other.method_10545("fabric:attachments")) {
                    class_2487 tag = other.method_68568("fabric:attachments");
                    switch (variant) {
                        case MooshroomVariant ignored -> {
                            if (!VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT)) return;
                            // Only an entry keyed by the string form of the attachment id is
                            // parsed; Objects.requireNonNull throws NullPointerException if the
                            // attachment has no codec.
                            if (tag.method_10545(VariantLibAttachments.MOOSHROOM_VARIANT.id().toString())) {
                                DataResult<class_6880<MooshroomVariant>> mooshroomVariantHolder =
                                        Objects.requireNonNull(VariantLibAttachments.MOOSHROOM_VARIANT.codec()).parse(class_6903.method_46632(class_2509.field_11560, mob.method_56673()), tag.method_10580(VariantLibAttachments.MOOSHROOM_VARIANT.id().toString()));
                                // The parsed holder is stored only when parsing succeeded and
                                // toVanilla returns null for it; a successful parse whose
                                // toVanilla result is non-null leaves the attachment as it was.
                                if (mooshroomVariantHolder.isSuccess() && VariantLibRegistryImpl.toVanilla(mooshroomVariantHolder.getOrThrow()) == null)
                                    VariantLibAttachments.MOOSHROOM_VARIANT.set(this.field_13801, mooshroomVariantHolder.getOrThrow());
                            }
                        }
                        case RabbitVariant ignored -> {
                            if (!VariantLibAPI.isEnabled(VariantLibRegistries.RABBIT_VARIANT)) return;
                            if (tag.method_10545(VariantLibAttachments.RABBIT_VARIANT.id().toString())) {
                                DataResult<class_6880<RabbitVariant>> rabbitVariantHolder =
                                        Objects.requireNonNull(VariantLibAttachments.RABBIT_VARIANT.codec()).parse(class_6903.method_46632(class_2509.field_11560, mob.method_56673()), tag.method_10580(VariantLibAttachments.RABBIT_VARIANT.id().toString()));
                                // Same rule as the mooshroom branch: the value is set only on a
                                // successful parse with a null toVanilla result.
                                if (rabbitVariantHolder.isSuccess() && VariantLibRegistryImpl.toVanilla(rabbitVariantHolder.getOrThrow()) == null)
                                    VariantLibAttachments.RABBIT_VARIANT.set(this.field_13801, rabbitVariantHolder.getOrThrow());
                            }
                        }
                        case SheepVariant ignored -> {
                            if (!VariantLibAPI.isEnabled(VariantLibRegistries.SHEEP_VARIANT)) return;
                            if (tag.method_10545(VariantLibAttachments.SHEEP_VARIANT.id().toString())) {
                                DataResult<class_6880<SheepVariant>> sheepVariantHolder =
                                        Objects.requireNonNull(VariantLibAttachments.SHEEP_VARIANT.codec()).parse(class_6903.method_46632(class_2509.field_11560, mob.method_56673()), tag.method_10580(VariantLibAttachments.SHEEP_VARIANT.id().toString()));
                                // Unlike the other two branches, any successful parse is stored
                                // without a toVanilla check.
                                if (sheepVariantHolder.isSuccess()) VariantLibAttachments.SHEEP_VARIANT.set(this.field_13801, sheepVariantHolder.getOrThrow());
                            }
                        }
                        default -> {}
                    }
                }
            }
        }
    }
}
