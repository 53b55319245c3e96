// Stand-in for Minecraft's DyeColor (class_1767), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum class_1767 implements class_3542 {
	WHITE(0xF9FFFE), ORANGE(0xF9801D), MAGENTA(0xC74EBD), LIGHT_BLUE(0x3AB3DA), YELLOW(0xFED83D), LIME(0x80C71F), PINK(0xF38BAA), GRAY(0x474F52),
	LIGHT_GRAY(0x9D9D97), CYAN(0x169C9C), PURPLE(0x8932B8), BLUE(0x3C44AA), BROWN(0x835432), GREEN(0x5E7C16), RED(0xB02E26), BLACK(0x1D1D21);

	public static final Codec<class_1767> field_41600 = class_3542.method_28140(class_1767::values);

	private final int color;

	class_1767(int color) {
		this.color = 0xFF000000 | color;
	}

	// getTextureDiffuseColor (ARGB)
	public int method_7787() {
		return this.color;
	}

	@Override
	public String method_15434() {
		return this.name().toLowerCase(Locale.ROOT);
	}
}
