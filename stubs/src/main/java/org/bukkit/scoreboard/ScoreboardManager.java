// Stand-in for the Bukkit API, not the real one: holds the main scoreboard, the one that players see.
package org.bukkit.scoreboard;

import org.bukkit.Server;

public class ScoreboardManager {
	private final Scoreboard main;

	public ScoreboardManager(Server server) {
		main = new Scoreboard(server);
	}

	public Scoreboard getMainScoreboard() {
		return main;
	}
}
