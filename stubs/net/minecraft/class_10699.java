// Stand-in for Minecraft's SpawnCondition (class_10699), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public interface class_10699 extends class_10695.class_10697<class_10701> {
	Codec<class_10699> field_56284 = class_7923.field_56406.method_39673().dispatch(class_10699::method_67151, codec -> codec);

	// codec
	MapCodec<? extends class_10699> method_67151();
}
