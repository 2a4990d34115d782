// Stand-in for the Bukkit API, not the real one: the entity types that the console needs.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, PIG, ZOMBIE
}
