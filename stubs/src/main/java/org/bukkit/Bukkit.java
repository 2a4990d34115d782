// Stand-in for the Bukkit API, not the real one: the static door to the one running server.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Overwrites freely; Bukkit refuses a second server.
	 */
	static void setServer(Server server) {
		Bukkit.server = server;
	}

	/** The owner is not kept: the stand-in's inventories have none. */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
