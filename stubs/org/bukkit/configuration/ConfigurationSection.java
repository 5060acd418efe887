// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection {
	final Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values) {
		this.values = values == null ? new LinkedHashMap<>() : values;
	}

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = values;
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.compute(keys[i], (key, old) -> old instanceof Map ? old : new LinkedHashMap<>());
		}
		map.compute(keys[keys.length - 1], (key, old) -> value);
	}

	/**
	 * The deep flag is ignored and the live backing map, nested maps included, is returned, unlike
	 * Bukkit, which builds a new map.
	 */
	public Map<String, Object> getValues(boolean deep) {
		return values;
	}
}
