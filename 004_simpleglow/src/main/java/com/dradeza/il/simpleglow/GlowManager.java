/*
 * Tracks which players have glow enabled and, unless prefix colors manage color, sets glow colors
 * through one main-scoreboard team per color. glowList records the players this code has enabled,
 * while the Bukkit glowing flag is what others see. toggleGlow flips only that flag for listed
 * players. Applying a color or an animation first stops any running animation for the player.
 */
package com.dradeza.il.simpleglow;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class GlowManager {
	/**
	 * Only registerTeams fills this map, so it stays empty when colors are prefix-managed. Every
	 * method that reads it checks that same flag first.
	 */
	HashMap<ChatColor, Team> teamMap = new HashMap<ChatColor, Team>();
	ArrayList<Player> glowList = new ArrayList<Player>();
	
	SimpleGlow pl;
	
	public GlowManager(SimpleGlow pl) {
		this.pl = pl;
		if(!SimpleGlow.isColorManaged) registerTeams();
	}
	
	public void addGlow(Player player) {
			// A player in a world listed under Disabled Worlds is still added to glowList but is
			// not set glowing.
			if (!pl.getConfig().getList("Disabled Worlds").contains(player.getWorld().getName())) {
				player.setGlowing(true);
			}
			if (!glowList.contains(player)) {
				glowList.add(player);
			}		
	}
	
	public void addGlow(Player player, ChatColor color) {
		pl.am.stopAnimation(player);
		this.changeGlow(player, color);
		this.addGlow(player);		
			}
	
	public void addGlow(Player player, GlowAnimation animation) {
		pl.am.stopAnimation(player);
		animation.addPlayer(player);
		this.addGlow(player);
	}
	
	public void changeGlow(Player player, ChatColor color) {
		// Formatting codes have no team, so they are skipped. For a real color, addPlayer puts the
		// player on that color's team.
		if (!SimpleGlow.isColorManaged && color != ChatColor.UNDERLINE && color != ChatColor.BOLD && color != ChatColor.ITALIC && 
			color != ChatColor.MAGIC && color != ChatColor.RESET && color != ChatColor.STRIKETHROUGH) {
				teamMap.get(color).addPlayer(player);
			}
	}
	
	public void removeGlow(Player player) {
		if (!SimpleGlow.isColorManaged) {
			// A scoreboard entry can belong to only one team, so the loop stops at the first
			// match.
			for (ChatColor c : teamMap.keySet()) {
				if (teamMap.get(c).hasPlayer(player)) {
					teamMap.get(c).removePlayer(player);
					break;
				}
			}
		}
		pl.am.stopAnimation(player);
		player.setGlowing(false);
		glowList.remove(player);
	}
	
	public void removeAllGlow() {
		for (Player player : glowList) {
			if (!SimpleGlow.isColorManaged) {
				for (ChatColor c : teamMap.keySet()) {
					if (teamMap.get(c).hasPlayer(player)) {
						teamMap.get(c).removePlayer(player);
						break;
					}
				}
			}
			pl.am.stopAnimation(player);
			player.setGlowing(false);
		}
		glowList.clear();
	}
	
	/**
	 * For a listed player, only the visible flag flips, and the team and animation stay. For an
	 * unlisted player, addGlow lists them and applies the disabled-world check, and the method
	 * returns true either way.
	 */
	public boolean toggleGlow(Player player) {
		if (isGlowing(player)) {
			if (player.isGlowing()) {
				player.setGlowing(false);
				return false;
			} else {
				player.setGlowing(true);
				return true;
			}
		} else {
			addGlow(player);
			return true;
		}
	}
	
	public boolean isGlowing(Player player) {
		return glowList.contains(player);
	}
	
	private void registerTeams() {
		ScoreboardManager sm = pl.getServer().getScoreboardManager();
		Scoreboard board = sm.getMainScoreboard();
		
		for (ChatColor c : ChatColor.values()) {
			if (c != ChatColor.UNDERLINE && c != ChatColor.BOLD && c != ChatColor.ITALIC && 
					c != ChatColor.MAGIC && c != ChatColor.RESET && c != ChatColor.STRIKETHROUGH) {
				Team team;
				// An existing team with the color's name is reused, because registerNewTeam fails
				// on a name that is already taken.
				if (board.getTeam(c.name()) != null) {
					team = board.getTeam(c.name());
				} else team = board.registerNewTeam(c.name());
				team.setColor(c);
				teamMap.put(c, team);
			}
		}
	}
}
