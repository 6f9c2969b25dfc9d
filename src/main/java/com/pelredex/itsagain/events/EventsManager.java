/*
 * Hands one new join, command and inventory listener to Bukkit's plugin manager, tied to the given
 * plugin.
 */
package com.pelredex.itsagain.events;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class EventsManager {
	/**
	 * Each call makes new listener instances, so calling it twice would handle every event twice.
	 */
	public static void RegisterEvents(Plugin pl) {
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new JoinEvent(), pl);
		pm.registerEvents(new CommandsEvent(), pl);
		pm.registerEvents(new InventoryInterractEvent(), pl);
	}
}
