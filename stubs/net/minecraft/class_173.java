// Stand-in for Minecraft's LootContextParamSets (class_173), written for this project's build.
package net.minecraft;

public class class_173 {
	public static final class_176 field_49446 = new class_176.class_177().method_781(class_181.field_24424).method_781(class_181.field_1226).method_781(class_181.field_1229).method_782();
	public static final class_176 ENTITY = new class_176.class_177().method_781(class_181.field_1226).method_781(class_181.field_24424).method_782();
}
