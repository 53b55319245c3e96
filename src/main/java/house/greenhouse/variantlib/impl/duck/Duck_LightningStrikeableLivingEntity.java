/*
 * Declares one method, taking a level and a lightning bolt, for implementing classes to supply.
 */
package house.greenhouse.variantlib.impl.duck;

import net.minecraft.class_1538;
import net.minecraft.class_3218;

public interface Duck_LightningStrikeableLivingEntity {
    void variantlib$superThunderHit(class_3218 level, class_1538 lightningBolt);
}
