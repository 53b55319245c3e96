// Stand-in for Minecraft's ClientAsset (class_10726), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

/**
 * An asset id and the texture it names: "ns:path" stands for "ns:textures/path.png".
 */
public record class_10726(class_2960 comp_3626, class_2960 comp_3627) {
	public static final Codec<class_10726> field_56393 = class_2960.field_25139.xmap(class_10726::new, class_10726::comp_3626);

	public class_10726(class_2960 id) {
		this(id, class_2960.method_60655(id.method_12836(), "textures/" + id.method_12832() + ".png"));
	}
}
