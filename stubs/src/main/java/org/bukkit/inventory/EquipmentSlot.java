// Stand-in for the Bukkit API, not the real one: the hand that an interaction used.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
