// Stand-in for Minecraft's CompoundTag (class_2487), written for this project's build.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class class_2487 implements class_2520 {
	/**
	 * Entries keep insertion order here, whereas CompoundTag keeps them in a HashMap, so its order
	 * is unspecified.
	 */
	private final Map<String, class_2520> tags = new LinkedHashMap<>();

	// put
	@Nullable
	public class_2520 method_10566(String key, class_2520 tag) {
		return this.tags.put(key, tag);
	}

	// get
	@Nullable
	public class_2520 method_10580(String key) {
		return this.tags.get(key);
	}

	// contains
	public boolean method_10545(String key) {
		return this.tags.containsKey(key);
	}

	// remove
	public void method_10551(String key) {
		this.tags.remove(key);
	}

	// keySet
	public Set<String> method_10541() {
		return this.tags.keySet();
	}

	// isEmpty
	public boolean method_33133() {
		return this.tags.isEmpty();
	}

	// getCompoundOrEmpty
	public class_2487 method_68568(String key) {
		return this.tags.get(key) instanceof class_2487 compound ? compound : new class_2487();
	}

	// merge: the other tag's entries win, nested compounds merge.
	public class_2487 method_10543(class_2487 other) {
		other.tags.forEach((key, tag) -> this.tags.put(key, tag instanceof class_2487 compound && this.tags.get(key) instanceof class_2487 own ? own.method_10543(compound) : tag.method_10707()));
		return this;
	}

	@Override
	public class_2487 method_10707() {
		class_2487 copy = new class_2487();
		this.tags.forEach((key, tag) -> copy.method_10566(key, tag.method_10707()));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2487 other && this.tags.equals(other.tags);
	}

	@Override
	public int hashCode() {
		return this.tags.hashCode();
	}

	@Override
	public String toString() {
		// This gives Java map syntax, not the SNBT text that CompoundTag.toString gives.
		return this.tags.toString();
	}
}
