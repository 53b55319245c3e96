// Stand-in for the Fabric API's Event, written for this project's build.
package net.fabricmc.fabric.api.event;

/**
 * Listeners of one callback type; the invoker calls them in registration order.
 */
public abstract class Event<T> {
	protected volatile T invoker;

	public final T invoker() {
		return this.invoker;
	}

	public abstract void register(T listener);
}
