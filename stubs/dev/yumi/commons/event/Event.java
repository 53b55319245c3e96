// Stand-in for Yumi Commons' Event, written for this project's build.
package dev.yumi.commons.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

/** Listeners in registration order; the invoker is rebuilt from them on each registration. */
public final class Event<I, T> {
	private final Function<T[], T> factory;
	private T[] listeners;
	private volatile T invoker;

	@SuppressWarnings("unchecked")
	public Event(Class<T> type, Function<T[], T> factory) {
		this.factory = factory;
		this.listeners = (T[]) Array.newInstance(type, 0);
		this.invoker = factory.apply(listeners);
	}

	public synchronized void register(T listener) {
		listeners = Arrays.copyOf(listeners, listeners.length + 1);
		listeners[listeners.length - 1] = listener;
		invoker = factory.apply(listeners);
	}

	public T invoker() {
		return invoker;
	}
}
