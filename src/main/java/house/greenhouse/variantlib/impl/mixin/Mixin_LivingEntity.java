/*
 * Lets callers run the class_1309 implementation of method_5800 on class_1430 instances through a
 * duck interface, skipping any override in class_1430 or its subclasses.
 */
package house.greenhouse.variantlib.impl.mixin;

import house.greenhouse.variantlib.impl.duck.Duck_LightningStrikeableLivingEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1430.class)
public abstract class Mixin_LivingEntity extends class_1309 implements Duck_LightningStrikeableLivingEntity {
    /**
     * Needed only so the mixin compiles against class_1309's constructor.
     */
    protected Mixin_LivingEntity(class_1299<? extends class_1429> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    @Unique
    public void variantlib$superThunderHit(class_3218 level, class_1538 bolt) {
        super.method_5800(level, bolt);
    }
}
