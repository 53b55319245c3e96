/*
 * Joins CustomVariant for class_1429 entities with spawn-priority, breed-priority and custom-field
 * providers into one interface that adds no members.
 */
package house.greenhouse.variantlib.api.variant;

import house.greenhouse.variantlib.api.data.field.CustomFieldProvider;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.SpawnPriorityProvider;

import net.minecraft.class_1429;

public interface AnimalVariant<M extends class_1429> extends CustomVariant<M>, SpawnPriorityProvider, BreedPriorityProvider, CustomFieldProvider {
}
