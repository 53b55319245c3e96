// Stand-in for DataFixerUpper's Unit, written for this project's build.
package com.mojang.datafixers.util;

public enum Unit {
	INSTANCE
}
