// Stand-in for Minecraft's SpawnPrioritySelectors (class_10702), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;

public record class_10702(List<class_10695.class_10696<class_10701, class_10699>> comp_3583) {
	public static final class_10702 field_56285 = new class_10702(List.of());
	public static final Codec<class_10702> field_56286 = class_10695.class_10696.<class_10701, class_10699>method_67164(class_10699.field_56284).listOf().xmap(class_10702::new, class_10702::comp_3583);
}
