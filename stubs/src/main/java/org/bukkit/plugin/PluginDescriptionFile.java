// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * The name, version, description, main class and commands that a plugin.yml declares.
 */
public class PluginDescriptionFile {
	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream in) {
		values = new Yaml().load(in);
	}

	public String getName() {
		return text("name");
	}

	public String getVersion() {
		return text("version");
	}

	public String getDescription() {
		return text("description");
	}

	public String getMain() {
		return text("main");
	}

	/** Each command's name, with its properties (such as usage), or null where it has none. */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return values.containsKey("commands") ? (Map<String, Map<String, Object>>) values.get("commands") : Map.of();
	}

	private String text(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}
}
