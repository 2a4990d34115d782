// Stand-in for the Bukkit API, not the real one: what an item hides from its tooltip.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS, HIDE_DESTROYS, HIDE_PLACED_ON, HIDE_POTION_EFFECTS
}
