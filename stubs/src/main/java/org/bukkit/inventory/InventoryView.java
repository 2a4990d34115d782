// Stand-in for the Bukkit API, not the real one: what a player has open; its top inventory is null when nothing is.
package org.bukkit.inventory;

public class InventoryView {
	private final Inventory top;

	public InventoryView(Inventory top) {
		this.top = top;
	}

	/**
	 * Null here when nothing is open; Bukkit gives the player's crafting grid instead.
	 */
	public Inventory getTopInventory() {
		return top;
	}
}
