// Stand-in for the Bukkit API, not the real one: a team of a scoreboard with its colour.
package org.bukkit.scoreboard;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Team {
	private final Scoreboard scoreboard;
	private final String name;
	private ChatColor color = ChatColor.RESET;

	Team(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setColor(ChatColor color) {
		this.color = color;
	}

	/** Takes the player out of any other team of the scoreboard. */
	public void addPlayer(Player player) {
		scoreboard.setEntryTeam(player.getName(), this);
	}

	public boolean removePlayer(Player player) {
		if (!hasPlayer(player)) {
			return false;
		}
		scoreboard.setEntryTeam(player.getName(), null);
		return true;
	}

	public boolean hasPlayer(Player player) {
		return scoreboard.getEntryTeam(player.getName()) == this;
	}
}
