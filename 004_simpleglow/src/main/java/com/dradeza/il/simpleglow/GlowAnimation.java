/*
 * Cycles a list of chat colours over the players added to it: the constructor starts a repeating
 * server task that, every speed ticks, steps to the next colour and passes it to the plugin's gm
 * for each player.
 */
package com.dradeza.il.simpleglow;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GlowAnimation {
	public String name;
	private ArrayList<Player> players = new ArrayList<Player>();
	private int current = 0;
	
	public GlowAnimation(final SimpleGlow pl, String name, final List<ChatColor> colors, int speed) {
		this.name = name;
		pl.getServer().getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				// The first run already moves to index 1, so with three colours the order is 1, 2,
				// 0, 1.
				current = (current + 1) % colors.size();
				for (Player player : players) {
					pl.gm.changeGlow(player, colors.get(current));
				}
			}
		}, speed, speed);
	}
	
	public void addPlayer(Player player) {
		players.add(player);
	}
	
	public void removePlayer(Player player) {
		players.remove(player);
	}
}
