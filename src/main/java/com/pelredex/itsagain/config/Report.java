package com.pelredex.itsagain.config;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * report.yml has one section per target name. The key "null" counts reports without a reason, and
 * every other key is a reason whose value is reporter#id.
 */
public class Report {
	
	/* Use for report.yml 
	 * 
	 * This class check, add modify and delete data in report.yml
	 * 
	 * */
	
	public static void RemoveReport(String cible, int ID) {
		File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/report.yml");
		FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);
		
		if (confRPT.contains(cible)) {
			for (String key : confRPT.getConfigurationSection(cible).getKeys(false)) {
				if (!key.equals("null")) {
					// Info[1] is the number AddReportReason wrote after "#".
					String[] Info = confRPT.getString(cible + "." + key).split("#");
					int IsID = Integer.parseInt(Info[1]);
					if (IsID == ID) {
						// Setting null deletes the key. The file is saved on each match and the
						// loop continues, so every reason carrying this ID goes.
						confRPT.set(cible + "." + key, null);
						try {
							confRPT.save(fileRPT);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			Bukkit.broadcastMessage("erroe: " + cible);
		}
	}
	
	public static void clear (String cible_name) {
		File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/report.yml");
		FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);
		
		confRPT.set(cible_name, null);
		try {
			confRPT.save(fileRPT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean HaveHistory(String Cible) {
		File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/report.yml");
		FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);
		
		if (confRPT.contains(Cible)) {
			return true;
		} else {
			return false;
		}
		
	}
	
	// This function return int total of report without reason
	public static int TotalReportNoReason(String Cible) {
		File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/report.yml");
		FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);
		
		if (confRPT.contains(Cible)) {
			// getInt gives 0 when the target has only reasoned reports.
			return confRPT.getInt(Cible + ".null");
		} else {
			return 0;
		}
	}
	
	// This function return int total of report with reason !
	public static int TotalReportReason(String Cible) {
		File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/report.yml");
		FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);
		
		if (confRPT.contains(Cible)) {
			int TotalReport = 0;
			for (String key : confRPT.getConfigurationSection(Cible).getKeys(false)) {
				// Each key except the counter is one reasoned report.
				if (!key.equalsIgnoreCase("null")) {
					TotalReport = TotalReport + 1;
				}
			}
			return TotalReport;
		} else {
			return 0;
		}
	}
	
	// This function add plus 1 a player with no reason !
	public static void AddReportNoReason(String cible) {
		File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/report.yml");
		FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);
		
		// getInt gives 0 for a missing target or counter, so the first report stores 1.
		int AlreadyReport = confRPT.getInt(cible + ".null");
		confRPT.set(cible + ".null", AlreadyReport+1);
		try {
			confRPT.save(fileRPT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	// This function stores a report with reason
	// Format: <target>.<reason> = <reporter>#<randomID>
	public static void AddReportReason(String reporter, String cible, String report) {
		File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/report.yml");
		FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);
		
		// Math.random is in [0,1), so rdm is 1..999999; 0.5 gives 1 + 499999.5 = 500000 after
		// truncation. Ids are not checked for uniqueness.
		int rdm = (int) (1 + (Math.random() * 999999));
		
		// A dot would split the reason into nested sections, so it is stored as a comma. A reason
		// already stored for this target gets the new id, so no report is overwritten.
		String key = report.replace('.', ',');
		if (confRPT.contains(cible + "." + key)) {
			key = key + " #" + rdm;
		}
		confRPT.set(cible + "." + key, reporter + "#" + rdm);
		try {
			confRPT.save(fileRPT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
