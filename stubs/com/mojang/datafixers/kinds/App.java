// Stand-in for DataFixerUpper's App, written for this project's build.
package com.mojang.datafixers.kinds;

/** Marker: a value of type A inside the type constructor F (RecordCodecBuilder implements it). */
public interface App<F, A> {
}
