// Stand-in for Minecraft's AllOfCondition (class_8548), written for this project's build.
package net.minecraft;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Passes when every term passes, so an empty list passes; it reads the union of its terms'
 * parameters.
 */
public record class_8548(List<class_5341> terms) implements class_5341 {
	public static final class_5342 TYPE = new class_5342(class_5341.field_51809.listOf().fieldOf("terms").xmap(class_8548::new, class_8548::terms));

	// allOf
	public static class_8548 method_53404(List<class_5341> terms) {
		return new class_8548(List.copyOf(terms));
	}

	@Override
	public class_5342 method_29325() {
		return TYPE;
	}

	@Override
	public boolean test(class_47 context) {
		return this.terms.stream().allMatch(term -> term.test(context));
	}

	@Override
	public Set<class_169<?>> method_293() {
		return this.terms.stream().flatMap(term -> term.method_293().stream()).collect(Collectors.toSet());
	}
}
