/*
 * Gives each class_47 instance its own map from id to boolean, created along with the instance and
 * read or written through the duck interface.
 */
package house.greenhouse.variantlib.impl.mixin;

import house.greenhouse.variantlib.impl.duck.Duck_LootContextPersistentChances;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_47;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_47.class)
public class Mixin_LootContext implements Duck_LootContextPersistentChances {

    @Unique
    private final Map<class_2960, Boolean> variantlib$persistentChances = new HashMap<>();

    /**
     * Needed alongside the getter, because the getter returns false both for a stored false and
     * for an id that was never set.
     */
    @Override
    public boolean variantlib$containsPersistentChance(class_2960 id) {
        return this.variantlib$persistentChances.containsKey(id);
    }

    @Override
    public boolean variantlib$getPersistentChance(class_2960 id) {
        return this.variantlib$persistentChances.getOrDefault(id, false);
    }

    @Override
    public void variantlib$setPersistentChance(class_2960 id, boolean value) {
        // Overwrites any earlier value stored for the same id.
        this.variantlib$persistentChances.put(id, value);
    }
}
