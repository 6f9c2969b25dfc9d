/*
 * Reads one text from message.yml, reloading the file on every call, and returns it with each &
 * turned into the § colour prefix, or a fixed error text when the key is absent.
 */
package com.pelredex.itsagain.config;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Message {

	// This class get message from message.yml
	public static String GetString(String GetMessage) {
		File fileMSG = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/message.yml");
		FileConfiguration confMSG = YamlConfiguration.loadConfiguration(fileMSG);
		if (!confMSG.contains(GetMessage)) {
			return "§CError: §eThe target string is not working, Reload the X Reporter plugin !";
		}
		return confMSG.getString(GetMessage).replace("&", "§");
	}
}
