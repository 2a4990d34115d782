/*
 * Handles /simpleglow: with no arguments it reports the plugin version, with add or remove plus a
 * player name it turns that online player's glow on or off through the plugin's gm, optionally
 * with a colour, and with gui it opens GlowGUI for the sending player. Each branch checks its own
 * permission, sends its reply and returns true; a false return makes the server print the
 * command's usage.
 */
package com.dradeza.il.simpleglow;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GlowCommand implements CommandExecutor {
    SimpleGlow pl;

    public GlowCommand(SimpleGlow pl) {
        this.pl = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the simpleglow command is handled; any other name goes straight to the final false.
        switch (cmd.getName().toLowerCase()) {
            case "simpleglow":
                if (args.length == 0) {
                    if (sender.hasPermission("simpleglow.info")) {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "You are using SimpleGlow version " + pl.getDescription().getVersion());
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.DARK_RED + "You don't have permission to use this command");
                        return true;
                    }
                } else if (args.length > 1) { //if they put more than 1 argument
                    // Exact, case-sensitive match: "Add" or any unknown word with two or more
                    // arguments reaches the default and gives the usage.
                    switch (args[0]) {
                        case "add":
                            if (sender.hasPermission("simpleglow.add")) {
                                if (args.length == 3) { //if they put /simpleglow add [player] [color]
                                    // The coloured form runs only while the static
                                    // SimpleGlow.isColorManaged is false; when it is true, control
                                    // falls past this block to the message below.
                                    if (!SimpleGlow.isColorManaged){
                                        // Only online players can be found; a null result stops
                                        // here before the gm is called.
                                        final Player player = pl.getServer().getPlayer(args[1]);
                                        if (player == null) {
                                            sender.sendMessage(ChatColor.RED + "That player is not online");
                                            return true;
                                        }
                                        // Refuses when the entity's glowing flag is already set;
                                        // the gm is not called in that case.
                                        if (!player.isGlowing()) { //if the player isn't glowing
                                            try {
                                                // The colour name is upper-cased before
                                                // ChatColor.valueOf, so "red" and "Red" both give
                                                // RED.
                                                pl.gm.addGlow(player, ChatColor.valueOf(args[2].toUpperCase())); //make them glow in that color
                                            } catch (IllegalArgumentException ex) {
                                                // valueOf throws IllegalArgumentException for a name
                                                // that is no ChatColor constant, such as "pink"; the
                                                // player still glows, just without a colour, and the
                                                // same success message is sent.
                                                pl.gm.addGlow(player); //no such color: glow without one
                                            }
                                            sender.sendMessage(ChatColor.LIGHT_PURPLE + player.getDisplayName() + ChatColor.LIGHT_PURPLE + " is now glowing");
                                            return true;
                                        } else {
                                            sender.sendMessage(ChatColor.RED + player.getDisplayName() + " is already glowing");
                                            return true;
                                        }
                                    }
                                    sender.sendMessage(ChatColor.DARK_RED + "Colors are not enabled in the config!");
                                    return true;
                                } else if (args.length == 2) { //if they put /simpleglow add [player]
                                    final Player player = pl.getServer().getPlayer(args[1]);
                                    if (player == null) {
                                        sender.sendMessage(ChatColor.RED + "That player is not online");
                                        return true;
                                    }
                                    if (!player.isGlowing()) { //if the player isn't glowing
                                        pl.gm.addGlow(player); //make them glowing
                                        sender.sendMessage(ChatColor.LIGHT_PURPLE + player.getDisplayName() + ChatColor.LIGHT_PURPLE + " is now glowing");
                                        return true;
                                    } else { //if they're already glowing
                                        sender.sendMessage(ChatColor.RED + player.getDisplayName() + ChatColor.RED + " is already glowing");
                                        return true;
                                    }
                                } else { //if they put more than 3 arguments
                                    sender.sendMessage(ChatColor.RED + "Usage: /simpleglow add <player> [color]");
                                    return true;
                                }
                            } else { //if they dont have permission
                                sender.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
                                return true;
                            }
                        case "remove":
                            if (sender.hasPermission("simpleglow.remove")) { //if they have permission to use command
                                // Three or more arguments are refused by returning false below,
                                // which prints the plugin.yml usage rather than a custom line.
                                if (args.length == 2) { //if they put /simpleglow remove [player]
                                    Player player = pl.getServer().getPlayer(args[1]);
                                    if (player == null) {
                                        sender.sendMessage(ChatColor.RED + "That player is not online");
                                        return true;
                                    }
                                    if (player.isGlowing()) { //if the player is currently glowing
                                        // Only called when the glowing flag is set, so removing a
                                        // player who is not glowing leaves the gm untouched.
                                        pl.gm.removeGlow(player); //toggle
                                        sender.sendMessage(ChatColor.GRAY + player.getDisplayName() + ChatColor.GRAY + " is not glowing anymore");
                                        return true;
                                    } else { //if the player isn't glowing
                                        sender.sendMessage(ChatColor.RED + player.getDisplayName() + ChatColor.RED + " is not glowing!");
                                        return true;
                                    }
                                } else { //if they put more than 2 arguments
                                    return false; //return the usage
                                }
                            } else { //if they dont have permission
                                sender.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
                                return true;
                            }
                        default:
                            return false;
                    }
                } else if (args.length == 1) { //if they put 1 argument
                    switch (args[0]) {
                        case "gui":
                            // The GUI needs a player to show it to, so the console or a command
                            // block is refused here.
                            if (sender instanceof Player) {
                                final Player player = (Player) sender;
                                if (player.hasPermission("simpleglow.gui")) { //if they have permission to use the command
                                    GlowGUI.showGUI(player); //opens the simpleglow gui
                                    return true;
                                } else {
                                    player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
                                    // break, not return: it leaves the inner switch and reaches
                                    // the final return false, so a player without simpleglow.gui
                                    // gets this message and the usage as well.
                                    break;
                                }
                            } else {
                                sender.sendMessage(ChatColor.RED + "You can not execute this command");
                                return true;
                            }
                    }
                }
        }
        // Reached for any other command name, an unmatched single argument, or the gui permission
        // failure; false makes the server print the usage.
        return false;
    }
}
