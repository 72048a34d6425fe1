/*
 * Maps one YAML file in the plugin's data folder to a FileConfiguration. saveDefaultConfig copies
 * the bundled resource only when the file is absent and never overwrites it. getConfig loads the
 * file on first use, and after that only reload rereads the disk.
 */
package me.ixleria.challenges.utils;

import java.io.File;
import java.io.IOException;

import me.ixleria.challenges.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The file "<name>.yml" in the plugin's data folder, with the jar's copy as its default.
 */
public class Config {

	private String fileName;
	private File file;
	private Main plugin;
	private FileConfiguration config;

	public Config(String name, Main plugin) {
		this.fileName = name + ".yml";
		this.file = new File(plugin.getDataFolder(), fileName);
		this.plugin = plugin;
	}

	public void saveDefaultConfig() {
		if (!file.exists()) {
			plugin.saveResource(fileName, false);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reload();
		}
		return config;
	}

	public void reload() {
		config = YamlConfiguration.loadConfiguration(file);
	}

	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			// A failed save is only printed, and the values in memory stay as they were, so the
			// caller cannot tell that the save failed.
			e.printStackTrace();
		}
	}
}
