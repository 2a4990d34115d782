// Stand-in for the Bukkit API, not the real one: a plugin's main class, with its server, description, logger,
// data folder plugins/<name>/, commands, and config.yml read with the jar's config.yml as its defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Every other method reads fields that init sets, so init must run first: until then the server,
 * description, logger and data folder are null.
 */
public abstract class JavaPlugin implements CommandExecutor, TabCompleter {
	private Server server;
	private PluginDescriptionFile description;
	private URL base;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;
	private final Map<String, Command> commands = new HashMap<>();

	/** Called once by the server, before onEnable; base is where the plugin's resources lie. Registers the
	 * plugin's commands with the server by name and alias. */
	@SuppressWarnings("unchecked")
	public final void init(Server server, PluginDescriptionFile description, URL base) {
		this.server = server;
		this.description = description;
		this.base = base;
		this.dataFolder = new File(server.getWorldContainer(), "plugins/" + description.getName());
		this.logger = server.createLogger(description.getName());
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Object usage = entry.getValue().get("usage");
			Command command = new Command(entry.getKey(), usage == null ? null : usage.toString(), this);
			commands.put(entry.getKey(), command);
			server.getCommandMap().put(entry.getKey().toLowerCase(), command);
			Object aliases = entry.getValue().get("aliases");
			for (Object alias : aliases instanceof List ? (List<Object>) aliases : aliases == null ? List.of() : List.of(aliases)) {
				server.getCommandMap().putIfAbsent(alias.toString().toLowerCase(), command);
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		return null;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public String getName() {
		return description.getName();
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Only the exact name declared in the description is found here, and case counts, unlike
	 * Bukkit, whose getCommand also matches lower-cased names and aliases.
	 */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** A resource of the plugin's jar, or null. */
	public InputStream getResource(String name) {
		try {
			return new URL(base, name).openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		try (InputStream in = getResource("config.yml")) {
			if (in != null) {
				YamlConfiguration defaults = new YamlConfiguration();
				defaults.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				config.setDefaults(defaults);
			}
		} catch (IOException e) {
			logger.severe("Cannot load the default config.yml: " + e.getMessage());
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e.getMessage());
		}
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	/** Copies a resource of the jar into the data folder; an existing file is kept unless replace. */
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		try (InputStream in = getResource(name)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
			}
			// When replace is false, an existing file is kept silently here, unlike Bukkit, which
			// logs a warning that the file already exists.
			if (replace || !file.exists()) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			logger.severe("Could not save " + name + ": " + e.getMessage());
		}
	}
}
