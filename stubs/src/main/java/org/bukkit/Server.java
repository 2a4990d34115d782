// Stand-in for the Bukkit API, not the real one: one server with its plugins, commands, worlds, players,
// scheduler and scoreboard; each line that a player would see or the server would log goes to one output.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final File folder;
	private final Consumer<String> out;
	private final Logger logger;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final ScoreboardManager scoreboardManager = new ScoreboardManager(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final Map<String, Command> commandMap = new HashMap<>();
	private final List<World> worlds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();

	/** A server that runs in folder and prints each line, colour codes stripped, to out. */
	public Server(File folder, Consumer<String> out) {
		this.folder = folder;
		this.out = out;
		this.logger = createLogger("Server");
		worlds.add(new World("world"));
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.accept(ChatColor.stripColor(line));
	}

	/** A logger that prints each record as "[prefix] message". */
	public Logger createLogger(String prefix) {
		Logger created = Logger.getAnonymousLogger();
		created.setUseParentHandlers(false);
		created.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + prefix + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		return created;
	}

	public Logger getLogger() {
		return logger;
	}

	public File getWorldContainer() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	/** The world of that name, created when there is none. */
	public World loadWorld(String name) {
		World world = getWorld(name);
		if (world == null) {
			world = new World(name);
			worlds.add(world);
		}
		return world;
	}

	/** The live list: players join and quit through it. */
	public List<Player> getOnlinePlayers() {
		return players;
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Map<String, Command> getCommandMap() {
		return commandMap;
	}

	/** Runs a command line, without its slash; a line that no plugin owns is printed with its sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commandMap.get(words[0].toLowerCase());
		if (command == null) {
			print("* " + sender.getName() + " runs: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The completions for a command line, without its slash; its last word may be empty. */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		Command command = commandMap.get(words[0].toLowerCase());
		if (command == null || words.length < 2) {
			return new ArrayList<>();
		}
		return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
