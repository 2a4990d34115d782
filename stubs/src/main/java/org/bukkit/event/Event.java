// Stand-in for the Bukkit API, not the real one: an event that the server fires to the plugins' listeners.
// Only the events that implement Cancellable may be cancelled; the flag lives here for all of them.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
