/*
 * Extends animal breeding so two animals of different kinds can mate when a breed priority pick
 * exists for the pair, and lets the variant library choose or change the offspring. canMate is
 * widened at one return point. For parents of different classes, spawnChildFromBreeding is taken
 * over at its start: the child is built from the picked variant's entity type, passed through the
 * MODIFY_BREED event and a NeoForge spawn-child hook, then placed. For other pairs, the offspring
 * from getBreedOffspring is replaced by VariantLibAPI.breed's result.
 */
package house.greenhouse.variantlib.impl.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Unit;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.data.loot.LootContextUtil;
import house.greenhouse.variantlib.api.event.VariantLibBreedEvents;
import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.impl.VariantLib;

import java.util.Optional;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1429.class)
public abstract class Mixin_Animal extends class_1296 {
	protected Mixin_Animal(class_1299<? extends class_1296> entityType, class_1937 level) {
		super(entityType, level);
	}

	@Shadow
	public abstract boolean method_6479();

	@Shadow
	public abstract void method_49794(class_3218 level, class_1429 otherParent, @Nullable class_1296 child);

	@Shadow
	public abstract void method_6477();

	@Shadow
	@Nullable
	public abstract class_3222 method_6478();

	/**
	 * Acts only at the second return of canMate and can only raise the result to true, never lower
	 * it.
	 */
	@Inject(method = "canMate", at = @At(value = "RETURN", ordinal = 1), cancellable = true)
	private void variantlib$allowBreedingIfVariantsAllowIt(class_1429 otherAnimal, CallbackInfoReturnable<Boolean> cir) {
		// Both animals must pass method_6479, the level must be a server level, and the entity
		// types must differ; pairs of the same type are left to vanilla. The breed pick is tried
		// last, so it runs only when all cheaper checks pass.
		if(this.method_6479() && otherAnimal.method_6479()
			&& this.method_37908() instanceof class_3218 serverLevel
			// must check each parent's variant to see if this is valid
			&& this.method_5864() != otherAnimal.method_5864()
			&& BreedPriorityProvider.pick(serverLevel.method_8409(), LootContextUtil.createBreedContext(serverLevel, this.method_19538(), this, otherAnimal)).isPresent()) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "spawnChildFromBreeding", at = @At("HEAD"), cancellable = true)
	private void variantlib$spawnDifferentParentTypeChild(class_3218 level, class_1429 otherParent, CallbackInfo ci) {
		// This compares runtime classes, while canMate compares entity types. A pair of the same
		// class falls through to vanilla and to the offspring modifier below.
		if(otherParent.getClass() != ((Object) this).getClass()) {
			// The pick is drawn again from the level's random source, not reused from canMate. An
			// empty result lets the vanilla method run unchanged.
			Optional<GlobalVariant<?, ?>> breedVariant = BreedPriorityProvider.pick(level.method_8409(), LootContextUtil.createBreedContext(level, this.method_19538(), (class_1429)(Object)this, otherParent));
			if(breedVariant.isPresent()) {
				// The child is created from the picked variant's entity type with
				// class_3730.field_16466 as the reason, and the cast requires that type to produce
				// a class_1308.
				class_1308 mob = (class_1308) breedVariant.get().type().getEntityType().method_5883(level, class_3730.field_16466);
				// A raw holder is used because the variant's generic types are unknown here. A mob
				// without a holder keeps its default variant.
				VariantHolder<?,?> variantHolder = VariantLibAPI.getVariantRaw(mob);
				if(variantHolder != null) {
					((VariantHolder) variantHolder).setVariant(breedVariant.get().variant());
				}
				// Listeners get the mob, the picked variant, both parents and method_6478's
				// result, and return the mob to use from here on.
				mob = VariantLibBreedEvents.MODIFY_BREED.invoker().modifyBreedResult(mob, breedVariant.get(), (class_1429)(Object)this, otherParent, method_6478());
				// If the result is not a class_1296, including null, nothing is cancelled and
				// vanilla breeding runs as well.
				if(mob instanceof class_1296 ageableMob) {
					Either<class_1296, Unit> neoForgeEvent = VariantLib.getHelper().runNeoForgeSpawnChildEvent((class_1429)(Object)this, otherParent, ageableMob);
					// A right value means the NeoForge event cancelled the child. Both parents
					// still get method_5614(6000) and method_6477, and no child is spawned.
					if(neoForgeEvent.right().isPresent()) {
						this.method_5614(6000);
						otherParent.method_5614(6000);
						this.method_6477();
						otherParent.method_6477();
					} else {
						// The left side carries the child to spawn, which the NeoForge hook may
						// have replaced.
						ageableMob = neoForgeEvent.left().orElseThrow();
						if (ageableMob != null) {
							ageableMob.method_7217(true);
							// The child is placed at this parent's position with zero rotations
							// before method_49794 gets it. Only then does method_30771 add it to
							// the level.
							ageableMob.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), 0.0F, 0.0F);
							this.method_49794(level, otherParent, ageableMob);
							level.method_30771(ageableMob);
						}
					}
					// Cancels vanilla so a second child, or a cancelled one, is not spawned.
					ci.cancel();
				}
			}
		}
	}

	/**
	 * Runs right after vanilla stores getBreedOffspring's result in its local. Parents of
	 * different classes reach it only when the HEAD hook did not cancel.
	 */
	@ModifyVariable(method = "spawnChildFromBreeding", at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/world/entity/animal/Animal;getBreedOffspring(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/AgeableMob;)Lnet/minecraft/world/entity/AgeableMob;"))
	private class_1296 variantlib$modifyChildVariant(class_1296 original, @Local(argsOnly = true) class_3218 serverLevel, @Local(argsOnly = true) class_1429 otherParent) {
		// Only offspring with a variant holder are handed to VariantLibAPI.breed. Any other
		// offspring stays as vanilla made it.
		VariantHolder<?,?> variantHolder = VariantLibAPI.getVariantRaw(original);
		if(variantHolder != null) {
			class_1308 mob = VariantLibAPI.breed(serverLevel, (class_1429)(Object)this, otherParent, original);
			// A breed result that is not a class_1296, or is null, is dropped and the vanilla
			// offspring kept, because the local must stay a class_1296.
			if(mob instanceof class_1296 ageableMob) return ageableMob;
		}
		return original;
	}
}
