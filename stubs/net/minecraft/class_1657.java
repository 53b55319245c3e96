// Stand-in for Minecraft's Player (class_1657), written for this project's build.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
	protected class_1657(class_1299<? extends class_1657> type, class_1937 level) {
		super(type, level);
	}

	// isSpectator: the stand-in has no game modes, so no player spectates.
	public boolean method_7325() {
		return false;
	}
}
