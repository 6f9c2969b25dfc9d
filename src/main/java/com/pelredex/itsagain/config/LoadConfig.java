/*
 * Prepares the plugin's YAML files in the data folder of the plugin registered as X Reporter.
 * LoadConfiguration loads message.yml and report.yml and saves them straight back, which creates
 * either file when it is absent. CreateMessage then writes the default message texts into
 * message.yml, but only when its Message marker key is missing. Main calls the two in that order
 * during enable.
 */
package com.pelredex.itsagain.config;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LoadConfig {
	
// Load config file [message.yml, report.yml]
	public static void LoadConfiguration() {

		// getPlugin looks the plugin up by its registered name, so these paths depend on that name
		// staying X Reporter.
		File fileMSG = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/message.yml");
		FileConfiguration confMSG = YamlConfiguration.loadConfiguration(fileMSG);
		File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/report.yml");
		FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);
		
		// Failures are only printed, so enable carries on even when a file cannot be written.
		try {
			confMSG.save(fileMSG);
			confRPT.save(fileRPT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
public static void CreateMessage() { 
		
		File fileMSG = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/message.yml");
		FileConfiguration confMSG = YamlConfiguration.loadConfiguration(fileMSG);
		
		// Fill message.yml with the default messages
		if (!confMSG.contains("Message")) {
			// The Message key is the reset marker: removing it makes the next enable rewrite every
			// default below, replacing any edited texts; the & signs mark colour codes that
			// Message.GetString turns into §.
			confMSG.set("Message", "Delete me for reset all message !");
			confMSG.set("report_usage", "&7Use: /report <player> <reason>");
			confMSG.set("no_permission", "&4You do not have the permission !");
			confMSG.set("no_target", "&c{TARGET} &4is not online !");
			confMSG.set("receive_no_reason", "&2{PLAYER} &chas report &e{TARGET}");
			confMSG.set("receive_reason", "&2{PLAYER} &chas report &e{TARGET} &cfor: &5{REASON}");
			confMSG.set("sucess_report", "&2You reported &c{TARGET}");
			confMSG.set("on_timer_report", "&cYou can not report anyone player before &5{TIME}");
			confMSG.set("staff_report", "&cImpossible to report &4{TARGET} &cbecause he is staff !");
			confMSG.set("no_history", "&4{TARGET} &cdoes not have history !");
			confMSG.set("inv_confirm", "&2Yes, delete the history of &e{TARGET} !");
			confMSG.set("inv_decline", "&2no, do not delete &e{TARGET} &2history !");
			confMSG.set("inv_info", "&9{TARGET} &2information: &5[&c{TOTAL_REPORT}&5]");
			confMSG.set("succes_clear", "&9{TARGET} &2History was delete with success !");
			confMSG.set("succes_no_clear", "&9{TARGET} &2History do not was delete !");
			confMSG.set("clear_no_history", "&c{TARGET} do not have history !");
			confMSG.set("inv_confirm_delete_report", "&2Yes, delete this report !");
			confMSG.set("inv_decline_delete_report", "&2no, do not delete this report !");
			confMSG.set("succes_delete_report", "&2You delete the report &5{ID} &2to &5{TARGET}!");
			
			System.out.println("\n[ X Reporter ]\n\nThe File message.yml has been create or reset !\n\n[ X Reporter ]");
			
			// Save message.yml
			try {
				confMSG.save(fileMSG);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
