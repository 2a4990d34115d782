/*
 * Runs an in-memory party system as a Bukkit plugin: players invite, accept, leave, kick, list,
 * teleport and chat through /party subcommands, and a leader's listed commands are replayed for
 * every member. Two maps hold all state: partys maps each leader to its member list, and invites
 * maps each invitee to their latest inviter. onCommand changes both maps; the command-preprocess
 * listener only reads partys to decide who may run a configured command. Player-facing text comes
 * from config paths, each with an enabled flag and a value with placeholders filled by
 * getConfigMessage.
 */
package com.dradeza.il.partypopper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Leader to members; the leader is only the key and never appears in its own list, so code
	 * that messages a whole party sends to the leader and the list separately.
	 */
	HashMap<Player, ArrayList<Player>> partys = new HashMap<Player, ArrayList<Player>>();
	/**
	 * Keyed by invitee, so each player holds at most one pending invite and a newer invite
	 * overwrites the older one.
	 */
	HashMap<Player, Player> invites = new HashMap<Player, Player>();

	public void onEnable(){
		getServer().getConsoleSender().sendMessage(colorize("[Party Popper]") + ChatColor.LIGHT_PURPLE + " " + "The plugin is now enabled!");
		registerConfig();
		// Registering this instance as a listener is what lets onCommandProccese receive command
		// events.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	public void onDisable(){
		getServer().getConsoleSender().sendMessage(colorize("[Party Popper]") + ChatColor.LIGHT_PURPLE + " " + "The plugin is now disabled!");
	}
	
	private void registerConfig(){
		// Copies the bundled default values into the live config before saving, so message paths
		// read later can fall back to them.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
	}
	
	private String getConfigMessage(String path, String leader, String player){
		// Replaces every <leader> and <player> placeholder, then turns '&' codes into chat colors.
		String message = getConfig().getString(path).replace("<leader>", leader);
		message = message.replace("<player>", player);
		return ChatColor.translateAlternateColorCodes('&', message);		
	}
	
	/**
	 * Gives each character the next color in a fixed six-color cycle, then repeats; for "abc" the
	 * a is light purple, b yellow and c dark blue, and a seventh character would be light purple
	 * again.
	 */
	public String colorize(String s){
		char[] list = s.toCharArray();
		String color = "d";
		String letter = "";
		
		for(int i = 0; i < list.length; i++){
			
			if(color.equals("d")){
				letter += ChatColor.LIGHT_PURPLE + "" + list[i];
				color = "e";
			}
			
			else if(color.equals("e")){
				letter += ChatColor.YELLOW + "" + list[i];
				color = "1";
			}
			
			else if(color.equals("1")){
				letter += ChatColor.DARK_BLUE + "" + list[i];
				color = "a";
			}
			
			else if(color.equals("a")){
				letter += ChatColor.GREEN + "" + list[i];
				color = "b";
			}
			
			else if(color.equals("b")){
				letter += ChatColor.AQUA + "" + list[i];
				color = "c";
			}
			
			else if(color.equals("c")){
				letter += ChatColor.RED + "" + list[i];
				color = "d";
			}
		}
		
		return letter;
	}
	
	/**
	 * A player counts as in a party either as a key (leader) or inside any member list, so this
	 * scans every party.
	 */
	private boolean isInParty(Player pp){
		if(partys.containsKey(pp))
			return true;
		for(Player p : partys.keySet())if(partys.get(p).contains(pp))return true;
		return false;
	}
	
	private boolean isLeader(Player p){
		if(partys.containsKey(p))
			return true;
		return false;
	}
	
	/**
	 * Returns the player itself for a leader, the owning key for a member, and null when the
	 * player is in no party.
	 */
	private Player getLeader(Player pp){
		if(partys.containsKey(pp))
			return pp;
		for(Player p : partys.keySet())if(partys.get(p).contains(pp))return p;
		return null;
	}
	
	@EventHandler
	public void onCommandProccese(PlayerCommandPreprocessEvent event){
		Player player = event.getPlayer();
		String cmd = event.getMessage();
		// Only the first slash is dropped and the rest is compared whole, so a listed entry
		// matches just that exact command text including its arguments.
		String noSlashCmd = cmd.replaceFirst("/", "");
		if(getConfig().getStringList("Party Commands").contains(noSlashCmd) && isInParty(player)){
			if(partys.containsKey(player)){
				// The leader's own event is not cancelled, so the command runs for the leader
				// normally and is also dispatched once as each member.
				for(Player part : partys.get(player)){
					getServer().dispatchCommand(part, noSlashCmd);
					if(getConfig().getBoolean("Messages.party-command.enabled"))
						part.sendMessage(getConfigMessage("Messages.party-command.value", player.getName(), part.getName()));
				}
			}
			else{
				if(getConfig().getBoolean("Messages.only-leader.enabled"))
					player.sendMessage(getConfigMessage("Messages.only-leader.value", getLeader(player).getName(), player.getName()));
				// Members are blocked from running party commands themselves; players outside any
				// party pass through untouched.
				event.setCancelled(true);
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Only the party command is handled; any other name returns false.
		switch(cmd.getName().toLowerCase()){
		
		case"party":

			if(args.length == 0){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a======================"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party invite <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party accept"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party leave"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party kick <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party tp <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party chat <message>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a======================"));
				return true;
			}
			
			else if(args.length >= 1){
				if(sender instanceof Player){
					Player player = (Player) sender;
					
					// Several cases below fall through to the next one when they do not return,
					// and a break leads to the usage text printed after the switch.
					switch(args[0]){
					
					case"invite":
						if(isInParty(player) && !isLeader(player)){
							if(getConfig().getBoolean("Messages.only-leader.enabled"))
								player.sendMessage(getConfigMessage("Messages.only-leader.value", getLeader(player).getName(), player.getName()));
							return true;
						}
						if(args.length >= 2){
							// The target must resolve to a player and be in the online list;
							// otherwise the invite-offline message is sent.
							if(getServer().getPlayer(args[1]) != null && getServer().getOnlinePlayers().contains(getServer().getPlayer(args[1]))){
								Player part = getServer().getPlayer(args[1]);
								if(part == player){
									if(getConfig().getBoolean("Messages.self-invite.enabled"))
										player.sendMessage(getConfigMessage("Messages.self-invite.value", player.getName(), player.getName()));
									return true;
								}
								if(getConfig().getBoolean("Messages.invitation.enabled"))
									part.sendMessage(getConfigMessage("Messages.invitation.value", player.getName(), part.getName()));
								if(invites.containsKey(part))
									invites.replace(part, player);
								else
									invites.put(part, player);
								if(getConfig().getBoolean("Messages.invite-to-party.enabled"))
									player.sendMessage(getConfigMessage("Messages.invite-to-party.value", player.getName(), args[1]));
							}
							else{
								if(getConfig().getBoolean("Messages.invite-offline.enabled"))
									player.sendMessage(getConfigMessage("Messages.invite-offline.value", player.getName(), args[1]));
							}
							return true;
						}
						// without a target player, falls through to accept
						
					case"accept":
						if(invites.containsKey(player)){
							Player inviter = invites.get(player);
							// The pending invite is left in place here, so it can still be
							// accepted after the player leaves their party.
							if(isInParty(player)){
								if(getConfig().getBoolean("Messages.already-in-party.enabled"))
								    player.sendMessage(getConfigMessage("Messages.already-in-party.value", getLeader(player).getName(), player.getName()));
								return true;
							}
							if(getConfig().getBoolean("Messages.accept-invite.enabled"))
							    player.sendMessage(getConfigMessage("Messages.accept-invite.value", inviter.getName(), player.getName()));
							if(getConfig().getBoolean("Messages.accept-notification.enabled"))
							  	inviter.sendMessage(getConfigMessage("Messages.accept-notification.value", inviter.getName(), player.getName()));
							// An inviter without a party becomes its leader here; for example, A
							// invites B and B accepts, giving partys {A: [B]}, and a later accept
							// by C makes it {A: [B, C]}.
							if(partys.containsKey(inviter)){
								partys.get(inviter).add(player);
							}
							else{
								ArrayList<Player> list = new ArrayList<Player>();
								list.add(player);
								partys.put(inviter, list);
							}
							invites.remove(player);
							// This also drops invites this player sent before joining, so an
							// invite never comes from someone who has since become a member.
							invites.values().removeAll(Collections.singleton(player)); // a member can no longer invite
							return true;
						}
						else{
							if(getConfig().getBoolean("Messages.no-invite.enabled"))
							    player.sendMessage(getConfigMessage("Messages.no-invite.value", player.getName(), player.getName()));
							return true;
						}
					
					case"leave":
						if(isInParty(player)){
							// A leader leaving dissolves the whole party: members are told and the
							// entry is removed, leaving every member partyless.
							if(partys.containsKey(player)){
								if(getConfig().getBoolean("Messages.leave-party.enabled"))
								    player.sendMessage(getConfigMessage("Messages.leave-party.value", player.getName(), player.getName()));
								if(getConfig().getBoolean("Messages.leader-leave.enabled"))
								    for(Player part : partys.get(player))
								        part.sendMessage(getConfigMessage("Messages.leader-leave.value", player.getName(), part.getName()));
								partys.remove(player);
								return true;
							}
							for(Player leader : partys.keySet()){
								if(partys.get(leader).contains(player)){
									partys.get(leader).remove(player);
									if(getConfig().getBoolean("Messages.leave-party.enabled"))
									    player.sendMessage(getConfigMessage("Messages.leave-party.value", leader.getName(), player.getName()));
									// When the last member leaves, the leader is told and the
									// party is removed, so an empty member list is never kept.
									if(partys.get(leader).size() == 0){
										if(getConfig().getBoolean("Messages.no-players.enabled"))
										    leader.sendMessage(getConfigMessage("Messages.no-players.value", leader.getName(), leader.getName()));
										partys.remove(leader);
									}
									return true;
								}
							}
						}
						else{
							if(getConfig().getBoolean("Messages.not-in-party.enabled"))
							    player.sendMessage(getConfigMessage("Messages.not-in-party.value", player.getName(), player.getName()));
							return true;
						}
						// falls through to kick
						
					case"kick":
						if(!isInParty(player)){
							if(getConfig().getBoolean("Messages.not-in-party.enabled"))
							    player.sendMessage(getConfigMessage("Messages.not-in-party.value", player.getName(), player.getName()));
							return true;
						}
						// Only leaders reach the kick logic; a leader always passes the isInParty
						// check above.
						if(!partys.containsKey(player)){
						    if(getConfig().getBoolean("Messages.only-leader.enabled"))
							    player.sendMessage(getConfigMessage("Messages.only-leader.value", getLeader(player).getName(), player.getName()));
							return true;
						}
						if(args.length >= 2){
							// An unknown name resolves to null, which no list contains, so it gets
							// the kick-not-in-party reply; the leader naming themselves lands
							// there too, since they are not in their own list.
							if(partys.get(player).contains(getServer().getPlayer(args[1]))){
								partys.get(player).remove(getServer().getPlayer(args[1]));
								if(getConfig().getBoolean("Messages.kick.enabled"))
								    getServer().getPlayer(args[1]).sendMessage(getConfigMessage("Messages.kick.value", player.getName(), args[1]));
								if(getConfig().getBoolean("Messages.kick-notification.enabled"))
								    player.sendMessage(getConfigMessage("Messages.kick-notification.value", player.getName(), args[1]));
								// As with leaving, kicking the last member dissolves the party.
								if(partys.get(player).size() == 0){
									if(getConfig().getBoolean("Messages.no-players.enabled"))
									    player.sendMessage(getConfigMessage("Messages.no-players.value", player.getName(), player.getName()));
									partys.remove(player);
								}
								return true;
							}
							else{
								if(getConfig().getBoolean("Messages.kick-not-in-party.enabled"))
								    player.sendMessage(getConfigMessage("Messages.kick-not-in-party.value", player.getName(), args[1]));
								return true;
							}
						}
						// without a target player, falls through to list
						
					case"list":
						if(isInParty(player)){
							// A leader sees every member with a dash; a member sees the other
							// members without the leader and without dashes.
							if(partys.containsKey(player)){
								player.sendMessage(ChatColor.GOLD + "Players:");
								for(Player part : partys.get(player))
									player.sendMessage(ChatColor.GREEN + " - " + part.getName());
								return true;
							}
							for(Player leader : partys.keySet()){
								if(partys.get(leader).contains(player)){
									player.sendMessage(ChatColor.GOLD + "Player:");
									for(Player part : partys.get(leader))
										player.sendMessage(ChatColor.GREEN + part.getName());
									return true;
								}
							}
						}	
						else{
							if(getConfig().getBoolean("Messages.not-in-party.enabled"))
							    player.sendMessage(getConfigMessage("Messages.not-in-party.value", player.getName(), player.getName()));
							return true;
						}
						
					case"tp":
						if(!isInParty(player)){
							if(getConfig().getBoolean("Messages.not-in-party.enabled"))
							    player.sendMessage(getConfigMessage("Messages.not-in-party.value", player.getName(), player.getName()));
							return true;
						}
						if(args.length >= 2){
							// Both sides are compared by their leader, so any member or the leader
							// is a valid target; an unknown or partyless name yields null, which
							// never equals the sender's leader.
							if(getLeader(getServer().getPlayer(args[1])) == getLeader(player)){
								player.teleport(getServer().getPlayer(args[1]));
								return true;
							}
							// The kick-not-in-party message is reused here as the reply for a
							// target outside the sender's party.
							if(getConfig().getBoolean("Messages.kick-not-in-party.enabled"))
							    player.sendMessage(getConfigMessage("Messages.kick-not-in-party.value", getLeader(player).getName(), args[1]));
							return true;
						}
						break;
						
					case"chat":
						if(!isInParty(player)){
							if(getConfig().getBoolean("Messages.not-in-party.enabled"))
							    player.sendMessage(getConfigMessage("Messages.not-in-party.value", player.getName(), player.getName()));
							return true;
						}
						if(args.length >= 2){
							// Every argument after the subcommand is joined with single spaces, so
							// "/party chat hi all" sends "hi all".
							String message = ChatColor.LIGHT_PURPLE + "[Party] " + ChatColor.YELLOW + player.getName() + ChatColor.WHITE + ": " + String.join(" ", Arrays.copyOfRange(args, 1, args.length));
							// The leader is sent the message separately from the member loop
							// because the leader is not in its own list.
							getLeader(player).sendMessage(message);
							for(Player part : partys.get(getLeader(player)))
								part.sendMessage(message);
							return true;
						}
						break;
					}
					// Reached by a break or an unknown subcommand, and prints the same usage lines
					// as the no-argument case.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a======================"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party invite <player>"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party accept"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party leave"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party kick <player>"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party tp <player>"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/party chat <message>"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a======================"));
					return true;
				}
			}
		}
		// Also reached for a non-player sender with arguments, which gets no reply.
		return false;
	}
}
