// Stand-in for the Bukkit API, not the real one: a configuration in YAML, loaded with snakeyaml's safe loader.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(dumper), dumper);
	}

	@Override
	public String saveToString() {
		Map<String, Object> saved = values;
		if (options().copyDefaults() && defaults != null) {
			saved = merge(valuesOf(defaults), values);
		}
		return saved.isEmpty() ? "" : yaml().dump(saved);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> merged = new LinkedHashMap<>(under);
		for (Map.Entry<String, Object> entry : over.entrySet()) {
			Object below = merged.get(entry.getKey());
			merged.put(entry.getKey(), below instanceof Map && entry.getValue() instanceof Map
					? merge((Map<String, Object>) below, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return merged;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void loadFromString(String contents) throws IOException {
		Object loaded;
		try {
			// Bad YAML here, and a top level that is not a map below, fail with an IOException,
			// unlike Bukkit, whose loadFromString throws its InvalidConfigurationException for
			// both.
			loaded = yaml().load(contents);
		} catch (YAMLException e) {
			throw new IOException(e.getMessage(), e);
		}
		if (loaded != null && !(loaded instanceof Map)) {
			throw new IOException("Top level is not a Map.");
		}
		values = loaded == null ? new LinkedHashMap<>() : (Map<String, Object>) keysAsStrings(loaded);
	}

	private static Object keysAsStrings(Object value) {
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			((Map<?, ?>) value).forEach((key, item) -> map.put(String.valueOf(key), keysAsStrings(item)));
			return map;
		}
		if (value instanceof List) {
			return ((List<?>) value).stream().map(YamlConfiguration::keysAsStrings).collect(Collectors.toList());
		}
		return value;
	}

	/** The file's configuration; a file that is missing or fails to load leaves an empty one, and the second is logged. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				config.load(file);
			} catch (IOException e) {
				Bukkit.getServer().getLogger().severe("Cannot load " + file + ": " + e.getMessage());
			}
		}
		return config;
	}
}
