// Stand-in for Minecraft's LootItemConditionType (class_5342), written for this project's build.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public record class_5342(MapCodec<? extends class_5341> codec) {
}
