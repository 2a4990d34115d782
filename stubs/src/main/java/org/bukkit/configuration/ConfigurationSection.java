// Stand-in for the Bukkit API, not the real one: values by dotted path ("a.b.c"), nested maps being sections;
// a path without a value falls back to the same path of the root's defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final ConfigurationSection root;
	private final String path;
	protected Map<String, Object> values = new LinkedHashMap<>();
	protected ConfigurationSection defaults;

	/** A root section. */
	protected ConfigurationSection() {
		this.root = this;
		this.path = "";
	}

	private ConfigurationSection(ConfigurationSection root, String path) {
		this.root = root;
		this.path = path;
	}

	protected static Map<String, Object> valuesOf(ConfigurationSection section) {
		return section.values;
	}

	private String fullPath(String path) {
		return this.path.isEmpty() ? path : this.path + "." + path;
	}

	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<String, Object>) value).get(key);
		}
		return value;
	}

	public Object get(String path) {
		Object value = find(root.values, fullPath(path));
		if (value == null && root.defaults != null) {
			value = find(root.defaults.values, fullPath(path));
		}
		return value;
	}

	/** Sets the value at the path, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = fullPath(path).split("\\.");
		Map<String, Object> map = root.values;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map)) {
				next = new LinkedHashMap<String, Object>();
				map.put(keys[i], next);
			}
			map = (Map<String, Object>) next;
		}
		if (value == null) {
			map.remove(keys[keys.length - 1]);
		} else {
			map.put(keys[keys.length - 1], value);
		}
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map ? new ConfigurationSection(root, fullPath(path)) : null;
	}

	/** The keys of this section and of its defaults; deep: those of the sections below too, as dotted paths. */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map<String, Object> map : new Map[] { root.values, root.defaults == null ? null : root.defaults.values }) {
			Object section = map == null ? null : path.isEmpty() ? map : find(map, path);
			if (section instanceof Map) {
				keys.addAll(((Map<String, Object>) section).keySet());
			}
		}
		if (deep) {
			for (String key : new ArrayList<>(keys)) {
				ConfigurationSection child = getConfigurationSection(key);
				if (child != null) {
					for (String childKey : child.getKeys(true)) {
						keys.add(key + "." + childKey);
					}
				}
			}
		}
		return keys;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/** The list's strings and numbers as strings; an empty list where there is none. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		List<?> value = getList(path);
		if (value != null) {
			for (Object item : value) {
				if (item instanceof String || item instanceof Number || item instanceof Boolean) {
					list.add(item.toString());
				}
			}
		}
		return list;
	}
}
