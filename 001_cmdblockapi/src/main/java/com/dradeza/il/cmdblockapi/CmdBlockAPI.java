/*
 * A Bukkit plugin through which other code registers console commands to fire on player join, on a
 * right-click with an item, on a block or on an entity, and on entity damage. The registration
 * methods fill the lists and maps below, and the event handlers read them. The handlers put
 * placeholders such as <player>, <entity> and block coordinates into copies, then pass them to
 * runCommand or runCommands. Those two dispatch as the console with sendCommandFeedback and
 * logAdminCommands switched off in every world, then restore each world's previous values. The
 * four command names all reply with the plugin version.
 */
package com.dradeza.il.cmdblockapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CmdBlockAPI extends JavaPlugin implements Listener {

	/**
	 * Each runOnJoin call appends, and duplicates are kept, so the same command registered twice
	 * runs twice per join, in insertion order.
	 */
	ArrayList<String> joinTasks = new ArrayList<>();
	ArrayList<String> allDamageTasks = new ArrayList<>();

	/**
	 * Keyed by material, so a later registration for the same material replaces the earlier
	 * command array.
	 */
	WeakHashMap<Material, String[]> rightItemTasks = new WeakHashMap<>();
	/**
	 * BlockReloc does not override equals or hashCode, so keys match by identity. Two BlockReloc
	 * objects with the same material are separate entries, and both fire on a matching click.
	 */
	HashMap<BlockReloc, String[]> rightBlockTasks = new HashMap<>();
	WeakHashMap<EntityType, String[]> rightEntityTasks = new WeakHashMap<>();
	WeakHashMap<EntityType, String[]> entityDamageTasks = new WeakHashMap<>();
	WeakHashMap<BlockReloc, String[]> rightBlockItemTasks = new WeakHashMap<>();

	public void onEnable() {
		getLogger().info("The CommandBlockAPI " + getDescription().getVersion() + " has been enabled successfully");
		PluginManager pm = getServer().getPluginManager();
		// Registers this instance as the listener; without it none of the @EventHandler methods
		// below would receive events.
		pm.registerEvents(this, this);
		
	}

	public void onDisable() {
		getLogger().info("The CommandBlockAPI " + getDescription().getVersion() + " has been disabled successfully");
	}

	public void runCommand(String command) {

		// Snapshot arrays sized to the world count. The restore loop walks getWorlds in the same
		// order, so index i maps back to the same world.
		String[] ruleFeed = new String[getServer().getWorlds().size()];
		String[] ruleLog = new String[getServer().getWorlds().size()];
		int worldIndex = 0;
		for (World world : getServer().getWorlds()) {

			ruleFeed[worldIndex] = world.getGameRuleValue("sendCommandFeedback");
			ruleLog[worldIndex] = world.getGameRuleValue("logAdminCommands");

			worldIndex++;

			// The old values are read before these are set, so the restore step gets the original
			// rules and not "false".
			world.setGameRuleValue("sendCommandFeedback", "false");
			world.setGameRuleValue("logAdminCommands", "false");
		}

		// Runs with the console as sender, so the command is not limited by any player's
		// permissions.
		getServer().dispatchCommand(getServer().getConsoleSender(), command);

		worldIndex = 0;
		for (World world : getServer().getWorlds()) {

			world.setGameRuleValue("sendCommandFeedback", ruleFeed[worldIndex]);
			world.setGameRuleValue("logAdminCommands", ruleLog[worldIndex]);

			worldIndex++;
		}
	}

	/**
	 * Same save, silence and restore as runCommand, but done once around the whole batch, with the
	 * commands dispatched in array order.
	 */
	public void runCommands(String[] commands) {

		String[] ruleFeed = new String[getServer().getWorlds().size()];
		String[] ruleLog = new String[getServer().getWorlds().size()];
		int worldIndex = 0;
		for (World world : getServer().getWorlds()) {

			ruleFeed[worldIndex] = world.getGameRuleValue("sendCommandFeedback");
			ruleLog[worldIndex] = world.getGameRuleValue("logAdminCommands");

			worldIndex++;

			world.setGameRuleValue("sendCommandFeedback", "false");
			world.setGameRuleValue("logAdminCommands", "false");
		}

		for (int i = 0; i < commands.length; i++) {
			getServer().dispatchCommand(getServer().getConsoleSender(), commands[i]);
		}

		worldIndex = 0;
		for (World world : getServer().getWorlds()) {

			world.setGameRuleValue("sendCommandFeedback", ruleFeed[worldIndex]);
			world.setGameRuleValue("logAdminCommands", ruleLog[worldIndex]);

			worldIndex++;
		}
	}

	/**
	 * Each repetition does its own gamerule save and restore; an amount of zero or less runs
	 * nothing.
	 */
	public void runCommandAmount(String command, int amount) {
		for (int i = 0; i < amount; i++) {
			runCommand(command);
		}

	}

	/**
	 * Runs on the main server thread after the given number of ticks; at 20 ticks per second, 40
	 * ticks is about two seconds.
	 */
	public void runCommandDelay(final String command, long ticks) {
		this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				runCommand(command);
			}
		}, ticks);
	}

	/**
	 * Starts at once (delay 0) and then repeats every ticks. The task id is discarded, so this
	 * class has no way to cancel the loop.
	 */
	public void createCommandLoop(final String[] command, long ticks) {
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				runCommands(command);
			}
		}, 0L, ticks);
	}

	public void runOnJoin(String[] command) {
		for (int i = 0; i < command.length; i++) {
			joinTasks.add(command[i]);
		}
	}

	public void runOnClickWithItem(String[] command, Material item) {
		rightItemTasks.put(item, command);
	}

	public void runOnClickOnBlock(String[] command, BlockReloc block) {
		rightBlockTasks.put(block, command);
	}

	public void runOnClickOnEntity(String[] command, EntityType entity) {
		rightEntityTasks.put(entity, command);
	}

	/**
	 * These commands apply to every damaged entity, whatever its type; only <entity> is
	 * substituted for them.
	 */
	public void runOnEntityDamage(String[] command) {
		for (int i = 0; i < command.length; i++) {
			allDamageTasks.add(command[i]);
		}
	}

	/**
	 * Per-type overload: keyed by EntityType, replacing any array already registered for that
	 * type.
	 */
	public void runOnEntityDamage(String[] command, EntityType entity) {
		entityDamageTasks.put(entity, command);
	}

	/**
	 * The four names share one reply and return true; any other name returns false. The console is
	 * recognised by identity, and any other non-player sender is refused.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		switch (cmd.getName().toLowerCase()) {
		case "commandblockapi":
			if (sender instanceof Player) {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "You are using Command Block API version "
						+ this.getDescription().getVersion());
			} else if (sender == this.getServer().getConsoleSender()) {
				this.getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE
						+ "You are using Command Block API version " + this.getDescription().getVersion());

			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You cannot use this command");
			}
			return true;

		case "cba":
			if (sender instanceof Player) {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "You are using Command Block API version "
						+ this.getDescription().getVersion());
			} else if (sender == this.getServer().getConsoleSender()) {
				this.getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE
						+ "You are using Command Block API version " + this.getDescription().getVersion());

			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You cannot use this command");
			}
			return true;

		case "cmdblockapi":
			if (sender instanceof Player) {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "You are using Command Block API version "
						+ this.getDescription().getVersion());
			} else if (sender == this.getServer().getConsoleSender()) {
				this.getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE
						+ "You are using Command Block API version " + this.getDescription().getVersion());

			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You cannot use this command");
			}
			return true;

		case "cbapi":
			if (sender instanceof Player) {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "You are using Command Block API version "
						+ this.getDescription().getVersion());
			} else if (sender == this.getServer().getConsoleSender()) {
				this.getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE
						+ "You are using Command Block API version " + this.getDescription().getVersion());

			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You cannot use this command");
			}
			return true;

		}

		return false;
	}

	@EventHandler
	public void onJoin(final PlayerJoinEvent event) {
		// Commands run one tick after the join event, not inside it. Replacing <player> yields new
		// strings, so the stored templates stay unchanged for the next join.
		this.getServer().getScheduler().runTaskLater(this, new Runnable() {
			public void run() {
				for (String cmdName : joinTasks) {
					runCommand(cmdName.replace("<player>", event.getPlayer().getName()));
				}
			}
		}, 1);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {

		Player player = event.getPlayer();

		EquipmentSlot hand = event.getHand();
		Block clickedBlock = event.getClickedBlock();

		// For right-clicks, event.getMaterial() is the material of the used item, compared with
		// each registered key by enum identity.
		if (event.getAction() == Action.RIGHT_CLICK_AIR) {
			for (Material item : rightItemTasks.keySet()) {
				if (item == event.getMaterial()) {
					// placeholders are filled in a copy so the registered templates stay reusable
					String[] cmds = rightItemTasks.get(item).clone();
					for (int i = 0; i < cmds.length; i++) {
						cmds[i] = cmds[i].replace("<player>", player.getName());
					}
					runCommands(cmds);
				}
			}
		}

		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			for (Material item : rightItemTasks.keySet()) {
				if (item == event.getMaterial()) {
					String[] cmds = rightItemTasks.get(item).clone();
					for (int i = 0; i < cmds.length; i++) {
						cmds[i] = cmds[i].replace("<player>", player.getName());
					}

					runCommands(cmds);
				}

			}

			// Block tasks run only for the off-hand event of a right-click on a block, where
			// clickedBlock is set.
			if (hand == EquipmentSlot.OFF_HAND) {

				for (BlockReloc block : rightBlockTasks.keySet()) {
					if (block.getBlock() == clickedBlock.getType()) {

						// Each command gets its own runCommand call, so the gamerules are saved
						// and restored once per command, not once per block.
						for (int i = 0; i < rightBlockTasks.get(block).length; i++) {

							String x = "" + clickedBlock.getX();
							String y = "" + clickedBlock.getY();
							String z = "" + clickedBlock.getZ();
							// Offset coordinates: a block clicked at (10, 64, -5) with an offset
							// of (0, 1, 0) gives <blockXc>=10, <blockYc>=65, <blockZc>=-5.
							String x1 = "" + (clickedBlock.getX() + block.getAddX());
							String y1 = "" + (clickedBlock.getY() + block.getAddY());
							String z1 = "" + (clickedBlock.getZ() + block.getAddZ());

							String cmd = rightBlockTasks.get(block)[i];
							// "<blockX>" cannot match inside "<blockXc>" because the text after X
							// differs, so the order of these replacements does not matter.
							cmd = cmd.replace("<blockX>", x);
							cmd = cmd.replace("<blockY>", y);
							cmd = cmd.replace("<blockZ>", z);
							cmd = cmd.replace("<blockXc>", x1);
							cmd = cmd.replace("<blockYc>", y1);
							cmd = cmd.replace("<blockZc>", z1);
							runCommand(cmd.replace("<player>", player.getName()));

						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent event) {
		Player player = event.getPlayer();

		Entity entity = event.getRightClicked();
		EquipmentSlot hand = event.getHand();

		// As with block clicks, only the off-hand interaction event triggers entity tasks.
		if (hand == EquipmentSlot.OFF_HAND) {

			for (EntityType mob : rightEntityTasks.keySet()) {
				if (mob == entity.getType()) {

					String[] cmds = rightEntityTasks.get(mob).clone();
					for (int i = 0; i < cmds.length; i++) {
						// <entity> becomes the clicked entity's UUID string, letting commands
						// target that exact entity.
						cmds[i] = cmds[i]
								.replace("<entity>", "" + entity.getUniqueId()).replace("<player>", player.getName());
					}
					runCommands(cmds);
				}
			}

		}

	}

	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		

		// Fires for every damage event, players included. The untyped commands run first, each
		// with its own gamerule save and restore, and then the batch registered for the entity's
		// type.
		Entity entity = event.getEntity();

		for (String cmdName : allDamageTasks) {

			runCommand(cmdName.replace("<entity>", "" + entity.getUniqueId()));
		}

		for (EntityType entityType : entityDamageTasks.keySet()) {
			if (entityType == entity.getType()) {
				String[] cmds = entityDamageTasks.get(entityType).clone();
				for (int i = 0; i < cmds.length; i++) {
					cmds[i] = cmds[i].replace("<entity>", "" + entity.getUniqueId());
				}
				runCommands(cmds);
			}
		}

	}

}
