// Stand-in for Minecraft's LootItemEntityPropertyCondition (class_215), written for this project's build.
package net.minecraft;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.Set;

public record class_215(Optional<class_2048> predicate, class_47.class_50 entityTarget) implements class_5341 {
	public static final class_5342 TYPE = new class_5342(RecordCodecBuilder.<class_215>mapCodec(inst -> inst.group(
		class_2048.field_45746.optionalFieldOf("predicate").forGetter(class_215::predicate),
		class_3542.method_28140(class_47.class_50::values).fieldOf("entity").forGetter(class_215::entityTarget)
	).apply(inst, class_215::new)));

	// hasProperties
	public static class_5341.class_210 method_917(class_47.class_50 target, class_2048.class_2049 predicate) {
		return () -> new class_215(Optional.of(predicate.method_8920()), target);
	}

	@Override
	public class_5342 method_29325() {
		return TYPE;
	}

	@Override
	public boolean test(class_47 context) {
		class_1297 entity = context.method_65013(this.entityTarget.getParam());
		class_243 origin = context.method_65013(class_181.field_24424);
		return this.predicate.isEmpty() || this.predicate.get().method_8909(context.method_299(), origin, entity);
	}

	@Override
	public Set<class_169<?>> method_293() {
		return Set.of(class_181.field_24424, this.entityTarget.getParam());
	}
}
