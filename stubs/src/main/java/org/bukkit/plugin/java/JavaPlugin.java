/* Stand-in for the server API's plug-in base class: its descriptor, data folder and config.yml. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	/** The descriptor of the plug-in being constructed, set by the plug-in manager so that field initialisers can read it. */
	public static PluginDescriptionFile loading;

	private final PluginDescriptionFile description = loading;
	private final File dataFolder = new File(Bukkit.server.folder, "plugins/" + description.getName());
	private FileConfiguration config;

	@Override
	public void onEnable() {
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	/** The data folder's config.yml, read at the first call. */
	public FileConfiguration getConfig() {
		if (config == null)
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	/** Copies config.yml out of the plug-in jar when the data folder lacks it. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists())
			return;
		file.getParentFile().mkdirs();
		try (InputStream stream = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(stream, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
