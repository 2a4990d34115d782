// Stand-in for the Bukkit API, not the real one: teams by name; an entry (a player's name) is in one team at a time.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;

public class Scoreboard {
	private final Server server;
	private final Map<String, Team> teams = new HashMap<>();
	private final Map<String, Team> entryTeams = new HashMap<>();

	Scoreboard(Server server) {
		this.server = server;
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team(this, name);
		teams.put(name, team);
		return team;
	}

	Team getEntryTeam(String entry) {
		return entryTeams.get(entry);
	}

	/** Puts the entry into a team, or into none for null. */
	void setEntryTeam(String entry, Team team) {
		if (entryTeams.get(entry) == team) {
			return;
		}
		if (team == null) {
			entryTeams.remove(entry);
		} else {
			entryTeams.put(entry, team);
		}
		server.print("* " + entry + " team " + (team == null ? "none" : team.getName()));
	}
}
