// Stand-in for Minecraft's InvertedLootItemCondition (class_186), written for this project's build.
package net.minecraft;

import java.util.Set;

public record class_186(class_5341 term) implements class_5341 {
	public static final class_5342 TYPE = new class_5342(class_5341.field_51809.fieldOf("term").xmap(class_186::new, class_186::term));

	@Override
	public class_5342 method_29325() {
		return TYPE;
	}

	@Override
	public boolean test(class_47 context) {
		return !this.term.test(context);
	}

	@Override
	public Set<class_169<?>> method_293() {
		return this.term.method_293();
	}
}
