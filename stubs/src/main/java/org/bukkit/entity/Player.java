// Stand-in for the Bukkit API, not the real one: an online player; what the player would see is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private World world;
	private boolean glowing;
	private InventoryView view = new InventoryView(null);

	/** An op has every permission, anyone else just those given. */
	public Player(Server server, String name, boolean op, Set<String> permissions, World world) {
		super(EntityType.PLAYER);
		this.server = server;
		this.name = name;
		this.op = op;
		this.permissions = new HashSet<>(permissions);
		this.world = world;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Unlike Bukkit, a non-op gets only the permissions listed here, not those that default to
		// true, while an op also gets those that Bukkit defaults to false.
		return op || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean isGlowing() {
		return glowing;
	}

	public void setGlowing(boolean glowing) {
		if (this.glowing != glowing) {
			this.glowing = glowing;
			server.print("* " + name + " glowing " + glowing);
		}
	}

	public World getWorld() {
		return world;
	}

	/** Moves the player to another world (PlayerChangedWorldEvent). */
	public void setWorld(World world) {
		this.world = world;
		server.print("* " + name + " world " + world.getName());
		server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
	}

	/**
	 * Unlike Bukkit, no PlayerTeleportEvent is fired and the teleport always succeeds.
	 */
	public boolean teleport(Player destination) {
		if (destination.getWorld() != world) {
			setWorld(destination.getWorld());
		}
		server.print("* " + name + " teleported to " + destination.getName());
		return true;
	}

	public InventoryView openInventory(Inventory inventory) {
		if (view.getTopInventory() != null) {
			server.getPluginManager().callEvent(new InventoryCloseEvent(view.getTopInventory()));
		}
		view = new InventoryView(inventory);
		StringBuilder shown = new StringBuilder();
		ItemStack[] items = inventory.getStorageContents();
		for (int slot = 0; slot < items.length; slot++) {
			String displayName = items[slot] == null ? null : items[slot].getItemMeta().getDisplayName();
			if (displayName != null && !displayName.isBlank()) {
				shown.append(shown.length() == 0 ? "" : ", ").append(slot + " " + items[slot].getType() + " " + displayName);
			}
		}
		server.print("* " + name + " opens " + inventory.getTitle() + ": " + shown);
		return view;
	}

	public InventoryView getOpenInventory() {
		return view;
	}
}
