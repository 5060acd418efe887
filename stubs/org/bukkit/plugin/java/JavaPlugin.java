// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	ConsoleServer server;
	File configFile;
	ConfigurationSection config;

	/**
	 * Applies no defaults from the jar's config.yml, unlike Bukkit's getConfig.
	 */
	public ConfigurationSection getConfig() {
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(configFile)) {
			new Yaml().dump(config.getValues(false), writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public ConsoleServer getServer() {
		return server;
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
