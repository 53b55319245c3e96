// Stand-in for Minecraft's DyeColor (class_1767), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum class_1767 implements class_3542 {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY,
	LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public static final Codec<class_1767> field_41600 = class_3542.method_28140(class_1767::values);

	@Override
	public String method_15434() {
		return this.name().toLowerCase(Locale.ROOT);
	}
}
