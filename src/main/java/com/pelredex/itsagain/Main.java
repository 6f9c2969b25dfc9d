/*
 * Runs as the Bukkit plugin entry point: on enable it stores itself in a static field and checks
 * the plugin description's author list. Only when that matches does it create message.yml and
 * report.yml through LoadConfig, copy config.yml settings into public fields, start ReportRunnable
 * every 20 ticks and register listeners through EventsManager. Otherwise it logs a warning and
 * disables itself. The CoolDown map is shared state that ReportRunnable counts down on each run,
 * so the static instance has to be set before that task starts.
 */
package com.pelredex.itsagain;

import com.pelredex.itsagain.config.LoadConfig;
import com.pelredex.itsagain.cooldown.ReportRunnable;
import com.pelredex.itsagain.events.EventsManager;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	// Private
	private static Main instance;
	private static Plugin pl;
	private PluginDescriptionFile pluginInfo = getDescription();
	/**
	 * List.toString renders the authors as bracketed, comma-separated text, so a single author
	 * gives one name inside square brackets, which is the form the enable check compares against.
	 */
	private String pluginAuthors = pluginInfo.getAuthors().toString();
	
	// Settings read from config.yml
	public String Author;
	public String ban_command;
	public String kick_command;
	public String mute_command;
	public int Time;
	public boolean ban_joueur;
	public boolean ban_console;
	public boolean kick_joueur;
	public boolean kick_console;
	public boolean mute_joueur;
	public boolean mute_console;
	public boolean Staff_report;
	public boolean Stock_no_reason;
	
	// HashMap
	public HashMap<UUID, Integer> CoolDown = new HashMap<>();
		
	
	@Override
	public void onEnable() {
			
			// Set before the author check so that getInstance returns this object once enable has
			// run; ReportRunnable reads CoolDown through it.
			instance = this; // GetInstance
			pl = this; // GetPl
			
		if (pluginAuthors.equalsIgnoreCase("[PluginMaker]")) {
			
			// Author
			Author = pluginAuthors;
			
			// LoadConfig
			LoadConfig.LoadConfiguration();
			// Create message 
			LoadConfig.CreateMessage(); 
			
			// GetConfig
			saveDefaultConfig(); // save on directory Config
			Time = getConfig().getInt("Timer"); // LoadConfig (Int)
			ban_command = getConfig().getString("BanCommand"); // LoadConfig (String)
			kick_command = getConfig().getString("KickCommand"); // LoadConfig (String)
			mute_command = getConfig().getString("MuteCommand"); // LoadConfig (String)
			// Each flag stays false unless its text equals true ignoring case, so any other value,
			// such as yes, leaves that executor disabled.
			if (getConfig().getString("BanExecutor.Player").equalsIgnoreCase("true")) // LoadConfig (String)
				ban_joueur = true;
			if (getConfig().getString("BanExecutor.Console").equalsIgnoreCase("true")) // LoadConfig (String)
				ban_console = true;
			if (getConfig().getString("KickExecutor.Player").equalsIgnoreCase("true")) // LoadConfig (String)
				kick_joueur = true;
			if (getConfig().getString("KickExecutor.Console").equalsIgnoreCase("true")) // LoadConfig (String)
				kick_console = true;
			if (getConfig().getString("MuteExecutor.Player").equalsIgnoreCase("true")) // LoadConfig (String)
				mute_joueur = true;
			if (getConfig().getString("MuteExecutor.Console").equalsIgnoreCase("true")) // LoadConfig (String)
				mute_console = true;
			if (getConfig().getString("Staff_report").equalsIgnoreCase("true")) // LoadConfig (String)
				Staff_report = true;
			if (getConfig().getString("Stock_no_reason").equalsIgnoreCase("true")) // LoadConfig (String)
				Stock_no_reason = true;
			
			// Runnable
			new ReportRunnable().runTaskTimer(this, 0L, 20L); 
			
			// Register
			EventsManager.RegisterEvents(pl);
			
		} else {
			System.out.println("\n====== [WARNING] ======\n\n[X Reporter] => Disable\n[Error] => Author Incorrect !\n\n!!! DOES NOT CHANGE THE PLUGIN !!!\n\n====== [WARNING] ======");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
	
	// GetInstance From this Java
	public static Main getInstance() {
		return instance;
	}
}
