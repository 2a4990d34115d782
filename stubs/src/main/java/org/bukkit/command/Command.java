// Stand-in for the Bukkit API, not the real one: a plugin's command from its plugin.yml, with its executor and tab completer.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name;
	private final String usage;
	private final JavaPlugin plugin;
	private CommandExecutor executor;
	private TabCompleter completer;

	public Command(String name, String usage, JavaPlugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
		this.executor = plugin;
		this.completer = plugin;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/** Calls the executor; a false return sends the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done;
		try {
			done = executor.onCommand(sender, this, label, args);
		} catch (RuntimeException e) {
			plugin.getServer().getLogger().severe("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName() + ": " + e);
			return false;
		}
		if (!done && usage != null) {
			for (String line : usage.replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return done;
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> completions = completer.onTabComplete(sender, this, alias, args);
		return completions == null ? new ArrayList<>() : completions;
	}
}
