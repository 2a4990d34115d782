// Stand-in for the Bukkit API, not the real one: an inventory of slots with a title.
package org.bukkit.inventory;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	/**
	 * Any size is taken here; Bukkit's createInventory wants a multiple of 9.
	 */
	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getStorageContents() {
		return items.clone();
	}
}
