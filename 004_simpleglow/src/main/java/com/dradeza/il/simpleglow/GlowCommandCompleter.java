/*
 * Suggests the next word of /simpleglow: subcommands first, then online player names after add or
 * remove, then ChatColor names after add, keeping only options that start with the word being
 * typed, ignoring case.
 */
package com.dradeza.il.simpleglow;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class GlowCommandCompleter implements TabCompleter {
	SimpleGlow pl;
	
	public GlowCommandCompleter(SimpleGlow pl) {
		this.pl = pl;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		List<String> options = new ArrayList<String>();
		if (args.length == 1) {
			options.add("add");
			options.add("remove");
			options.add("gui");
		} else if (args.length == 2 && (args[0].equals("add") || args[0].equals("remove"))) {
			for (Player player : pl.getServer().getOnlinePlayers()) {
				options.add(player.getName());
			}
		} else if (args.length == 3 && args[0].equals("add")) {
			for (ChatColor c : ChatColor.values()) {
				options.add(c.name());
			}
		}
		List<String> completions = new ArrayList<String>();
		for (String option : options) {
			// The last argument is the word being typed and may be empty, which keeps every
			// option; for example "re" leaves just remove.
			if (option.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
				completions.add(option);
			}
		}
		return completions;
	}
}
