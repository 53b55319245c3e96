/*
 * Widens the breed goal's partner search so animals of other classes become candidates when a
 * breed pick exists for the pair. The result of the wrapped getNearbyEntities call is kept. Extra
 * partners found in a box inflated by 8 are placed ahead of it.
 */
package house.greenhouse.variantlib.impl.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import house.greenhouse.variantlib.api.data.loot.LootContextUtil;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;

import java.util.List;

import net.minecraft.class_1341;
import net.minecraft.class_1429;
import net.minecraft.class_3218;
import net.minecraft.class_4051;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1341.class)
public class Mixin_BreedGoal {

	@Shadow @Final protected class_3218 field_6405;

	@Shadow @Final private static class_4051 field_18086;

	@Shadow @Final protected class_1429 field_6404;

	@Shadow @Final private Class<? extends class_1429> field_6403;

	@ModifyExpressionValue(method = "getFreePartner", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;getNearbyEntities(Ljava/lang/Class;Lnet/minecraft/world/entity/ai/targeting/TargetingConditions;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/phys/AABB;)Ljava/util/List;"))
	private List<? extends class_1429> variantlib$allowOtherEntityBreedingPartners(List<? extends class_1429> original) {
		// Queries every class_1429 in the goal animal's box inflated by 8 in each direction, not
		// just the goal's own class.
		List<class_1429> additionalAnimals = this.field_6405.method_8390(class_1429.class, this.field_6404.method_5829().method_1014(8.0D),
			otherAnimal -> {
				// Animals of the goal's own class are skipped, since the vanilla query already
				// returns them. The others must pass the shared field_18086 conditions before the
				// more costly breed pick is tried.
				if(!this.field_6403.isInstance(otherAnimal) && field_18086.method_18419(this.field_6405, this.field_6404, otherAnimal)) {
					return BreedPriorityProvider.pick(this.field_6405.method_8409(), LootContextUtil.createBreedContext(this.field_6405, this.field_6404.method_19538(), this.field_6404, otherAnimal)).isPresent();
				}
				return false;
			});
		// The extra candidates come first and the vanilla list is appended to method_8390's list.
		// When nothing extra is found, the original list is returned untouched.
		if(!additionalAnimals.isEmpty()) {
			additionalAnimals.addAll(original);
			return additionalAnimals;
		} else {
			return original;
		}
	}
}
