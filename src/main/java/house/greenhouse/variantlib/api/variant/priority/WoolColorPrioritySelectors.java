/*
 * Wraps a list of wool colour selectors as one value. Both factories build that list through
 * WoolColorPriorityProvider, and EMPTY holds an immutable empty list.
 */
package house.greenhouse.variantlib.api.variant.priority;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.class_10699;
import net.minecraft.class_1767;

public record WoolColorPrioritySelectors(List<WoolColorPriorityProvider.Selector> selectors) {
	public static final WoolColorPrioritySelectors EMPTY = new WoolColorPrioritySelectors(List.of());

	/**
	 * Serialises as a bare list of selectors rather than an object with a field, mapping the list
	 * into and out of the record.
	 */
	public static final Codec<WoolColorPrioritySelectors> CODEC = WoolColorPriorityProvider.Selector.CODEC.listOf()
			.xmap(WoolColorPrioritySelectors::new, WoolColorPrioritySelectors::selectors);

	public static WoolColorPrioritySelectors single(class_1767 dyeColor, class_10699 condition, int priority) {
		return new WoolColorPrioritySelectors(WoolColorPriorityProvider.single(dyeColor, condition, priority));
	}

	public static WoolColorPrioritySelectors fallback(class_1767 dyeColor, int priority) {
		return new WoolColorPrioritySelectors(WoolColorPriorityProvider.alwaysTrue(dyeColor, priority));
	}
}
