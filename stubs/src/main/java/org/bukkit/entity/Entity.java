// Stand-in for the Bukkit API, not the real one: an entity with a UUID and a type.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {
	private final UUID uniqueId = UUID.randomUUID();
	private final EntityType type;

	public Entity(EntityType type) {
		this.type = type;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public EntityType getType() {
		return type;
	}
}
