// Stand-in for Minecraft's ListTag (class_2499), written for this project's build.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
	@Override
	public class_2499 method_10707() {
		class_2499 copy = new class_2499();
		this.forEach(tag -> copy.add(tag.method_10707()));
		return copy;
	}
}
