// Stand-in for the Bukkit API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plug-in that the server sets up, enables, hands its commands to and disables.
 */
public class JavaPlugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader loader;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the server once, before the plug-in is enabled. */
	public final void init(PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
	}

	/** Enables or disables the plug-in, calling onEnable or onDisable when that changes. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** The data folder's config.yml, with the jar's own config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = FileConfiguration.load(configFile(), loader.findResource("config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}
}
