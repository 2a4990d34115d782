// Stand-in for the Bukkit API, not the real one: a plugin's plugin.yml (name, version, main, commands).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Map<String, Object>> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> yml = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		name = String.valueOf(yml.get("name"));
		version = String.valueOf(yml.get("version"));
		main = String.valueOf(yml.get("main"));
		commands = new LinkedHashMap<>();
		if (yml.get("commands") instanceof Map) {
			((Map<String, Object>) yml.get("commands")).forEach((command, properties) -> commands.put(command,
					properties instanceof Map ? (Map<String, Object>) properties : new LinkedHashMap<>()));
		}
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	/** Each command's properties: aliases (a name or a list), usage, description. */
	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
