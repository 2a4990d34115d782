// Stand-in for the Bukkit API, not the real one: a world with its name and game rules.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
	private final String name;
	private final Map<String, String> gameRules = new HashMap<>();

	public World(String name) {
		this.name = name;
		gameRules.put("sendCommandFeedback", "true");
		gameRules.put("logAdminCommands", "true");
	}

	public String getName() {
		return name;
	}

	public String getGameRuleValue(String rule) {
		return gameRules.get(rule);
	}

	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}
}
