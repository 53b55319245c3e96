// Stand-in for Minecraft's LootItemRandomChanceCondition (class_219), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

/**
 * "chance": a constant number here.
 */
public record class_219(float chance) implements class_5341 {
	public static final class_5342 TYPE = new class_5342(Codec.FLOAT.fieldOf("chance").xmap(class_219::new, class_219::chance));

	@Override
	public class_5342 method_29325() {
		return TYPE;
	}

	@Override
	public boolean test(class_47 context) {
		return context.method_294().method_43057() < this.chance;
	}
}
