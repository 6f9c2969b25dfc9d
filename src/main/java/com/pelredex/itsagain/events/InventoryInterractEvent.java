package com.pelredex.itsagain.events;

import com.pelredex.itsagain.Main;
import com.pelredex.itsagain.config.Message;
import com.pelredex.itsagain.config.Report;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles clicks in three menus told apart only by title: the history view, the clear confirmation
 * and the report delete confirmation.
 */
public class InventoryInterractEvent implements Listener {
	
	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent event) {
		
		/**
		 * Player qui fait l'action
		 */
		Player player = (Player) event.getWhoClicked();
		// The title is the routing key and also carries the target name, so titles built below
		// must keep the exact markers matched here.
		String inv_name = event.getInventory().getName();
				
						/**
						 * Clear report
						 */
		if(inv_name.contains("§cClear > ") && player.equals(event.getInventory().getHolder())) {
			event.setCancelled(true);
			// A click outside the window (no item) or in the player's own inventory does nothing.
			if(!event.getInventory().equals(event.getClickedInventory())) {
				return;
			}
			// "§cClear > Steve" splits into "§cClear " and "Steve", so index 1 is the target.
			String[] SearchCible = inv_name.split("> ");
			String Cible_name = SearchCible[1];
			if(event.getCurrentItem().getType() == Material.EMERALD_BLOCK) {
				// History is checked again on confirm, so a target cleared after the menu opened
				// gets clear_no_history instead.
				if(Report.HaveHistory(Cible_name)) {
					Report.clear(Cible_name);
					player.sendMessage(Message.GetString("succes_clear").replace("{TARGET}", Cible_name));
					player.closeInventory();
				}else {
					player.sendMessage(Message.GetString("clear_no_history").replace("{TARGET}", Cible_name));
					player.closeInventory();
				}
			}else if(event.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
				player.closeInventory();
				player.sendMessage(Message.GetString("succes_no_clear").replace("{TARGET}", Cible_name));
			}
		}
		
								
			/**
			 * Apercu joueur sur le quel on à clique
			 */
		
		else if (inv_name.contains("§9History > ")) {
			
			/**
			 * Permet d'eviter que le joueur puisse prendre les item de l'inventaire
			 */
			event.setCancelled(true);	
			// Only clicks in the menu act, as in the clear menu above.
			if(!event.getInventory().equals(event.getClickedInventory())) {
				return;
			}
			String[] FoundCible = inv_name.split("> ");
			String cible = FoundCible[1];
			if(event.getCurrentItem().getType()  == Material.REDSTONE_BLOCK) {
				// The menu closes before the permission check, so a refused player loses it too.
				player.closeInventory();	
				if(!player.hasPermission("report.clear")) {
					player.sendMessage(Message.GetString("no_permission"));
					return;
				}
				// Counts are read before the history check; their sum is shown as {TOTAL_REPORT}.
				int reason = Report.TotalReportReason(cible);
				int no_reason = Report.TotalReportNoReason(cible);
				int total_report = reason + no_reason;
				
				/**
				 * On vérifie que la cible clear soit à des reports dans la db
				 */
				if(Report.HaveHistory(cible)) {
					// This title is what the clear branch above matches, and the player is the
					// holder it requires.
					Inventory sur = Bukkit.createInventory(player, 9, "§cClear > " + cible);
														/**
														 * Déclaration de l'item OUI
														 */
						ItemStack Yes = new ItemStack(Material.EMERALD_BLOCK,1);
						ItemMeta Ymeta = Yes.getItemMeta();
						Ymeta.setDisplayName(Message.GetString("inv_confirm").replace("{TARGET}", cible));
						Yes.setItemMeta(Ymeta);
						
										/**
										 * On déclare l'item NON
										 */
						ItemStack No = new ItemStack(Material.REDSTONE_BLOCK,1);
						ItemMeta Nmeta = No.getItemMeta();
						Nmeta.setDisplayName(Message.GetString("inv_decline").replace("{TARGET}", cible));
						No.setItemMeta(Nmeta);
						
											/**
											 * On déclare l'infos sur la cible
											 */
						ArrayList<String> lore = new ArrayList<String>();
						lore.add("§eReport With Reason: §2"+reason);
						lore.add("§eReport No Reason: §2"+no_reason);
						ItemStack Infos = new ItemStack(Material.ENCHANTMENT_TABLE);
						ItemMeta infMeta = Infos.getItemMeta();
						infMeta.setDisplayName(Message.GetString("inv_info").replace("{TARGET}", cible).replace("{TOTAL_REPORT}", total_report+""));
						infMeta.setLore(lore);
						Infos.setItemMeta(infMeta);
						
					// Layout of the 9-slot row: confirm in slots 1 and 2, info in 4, decline in 6
					// and 7. Clicks are matched by material, not slot.
					sur.setItem(1, Yes);
					sur.setItem(2, Yes);	
					sur.setItem(4, Infos);
					sur.setItem(6, No);
					sur.setItem(7, No);
					/**
					 * On envoi l'inventaire créé
					 */
					player.openInventory(sur);
				}else {
					player.sendMessage(Message.GetString("no_history").replace("{TARGET}", cible));
				}
			}
						
			/**
			 * Si le joueur interragis avec item ban
			 */		
			if(event.getCurrentItem().getType()  == Material.DIAMOND) {
				
				/**
				 * On vérifie que le joueur possède les permissions suivantes pour bannir
				 */
				if(player.hasPermission("report.ban")) {
					
					// The configured command gets {TARGET} replaced, e.g. "ban {TARGET}" for Steve
					// gives "ban Steve". With both flags set it runs twice, as player and as
					// console; with neither, nothing runs but the menu still closes.
					player.closeInventory();
					String BAN_COMMAND = Main.getInstance().ban_command;
					BAN_COMMAND = BAN_COMMAND.replace("{TARGET}", cible);
					if(Main.getInstance().ban_joueur) {
						Bukkit.dispatchCommand(player, BAN_COMMAND);
						// The dispatched command has no leading slash; the slash is only added in
						// the message.
						player.sendMessage("§7§l>> §7You execute: /"+BAN_COMMAND);
					}
					if(Main.getInstance().ban_console) {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), BAN_COMMAND);
						player.sendMessage("§7§l>> §7Console execute: /"+BAN_COMMAND);
					}
				}else {
					player.sendMessage(Message.GetString("no_permission"));
				}
			}
			
			
			
			/**
			 * Si le joueur interragis avec item kick
			 */		
			if(event.getCurrentItem().getType()  == Material.GOLD_INGOT) {
				/**
				 * On vérifie que le joueur possède les permissions suivantes pour kick
				 */
				if(player.hasPermission("report.kick")) {
					player.closeInventory();
					String KICK_COMMAND = Main.getInstance().kick_command;
					KICK_COMMAND = KICK_COMMAND.replace("{TARGET}", cible);

					if(Main.getInstance().kick_joueur) {
						Bukkit.dispatchCommand(player, KICK_COMMAND);
						player.sendMessage("§7§l>> §7You execute: /"+KICK_COMMAND);
					}
					if(Main.getInstance().kick_console) {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), KICK_COMMAND);
						player.sendMessage("§7§l>> §7Console execute: /"+KICK_COMMAND);
					}
				}else {
					player.sendMessage(Message.GetString("no_permission"));
				}
			}				
					
			/**
			 * Si le joueur interragis avec item mute
			 */		
			if(event.getCurrentItem().getType()  == Material.IRON_INGOT) {
				/**
				 * On vérifie que le joueur possède les permissions suivantes pour mute
				 */
				if(player.hasPermission("report.mute")) {
					String MUTE_COMMAND = Main.getInstance().mute_command;
					MUTE_COMMAND = MUTE_COMMAND.replace("{TARGET}", cible);
					player.closeInventory();
					if(Main.getInstance().mute_joueur) {
						Bukkit.dispatchCommand(player, MUTE_COMMAND);
						player.sendMessage("§7§l>> §7You execute: /"+MUTE_COMMAND);
					}
					if(Main.getInstance().mute_console) {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), MUTE_COMMAND);
						player.sendMessage("§7§l>> §7Console execute: /"+MUTE_COMMAND);
					}
				}else {
					player.sendMessage(Message.GetString("no_permission"));
				}
			}				
			
			/**
			 * Si le joueur interragis avec les livres (report delete)
			 */		
			if(event.getCurrentItem().getType() == Material.BOOK) {
				if(event.getCurrentItem().hasItemMeta()) {
					ItemMeta im = event.getCurrentItem().getItemMeta();
					// The book name must hold "#" then a number: "Report #12" gives 12; anything
					// else after "#" makes parseInt throw.
					String[] Search_ID = im.getDisplayName().split("#");
					int ID = Integer.parseInt(Search_ID[1]);
					String reason = null;
					String Author = null;
					
					
					// Title "Steve.#.12" is parsed back into target and ID by the last branch.
					Inventory DeleteReport = Bukkit.createInventory(player, 9,cible+".#."+ID);
					
										/**
										 * Déclaration de l'item OUI
										 */
						ItemStack yes = new ItemStack(Material.EMERALD_BLOCK,1);
						ItemMeta yesm = yes.getItemMeta();
						yesm.setDisplayName(Message.GetString("inv_confirm_delete_report"));
						yes.setItemMeta(yesm);
						
										/**
										 * On déclare l'item NON
										 */
						ItemStack no = new ItemStack(Material.REDSTONE_BLOCK,1);
						ItemMeta nom = no.getItemMeta();
						nom.setDisplayName(Message.GetString("inv_decline_delete_report"));
						no.setItemMeta(nom);
						
						DeleteReport.setItem(1, yes);
						DeleteReport.setItem(2, yes);	
						DeleteReport.setItem(6, no);
						DeleteReport.setItem(7, no);
									/**
									 * Préparation de l'item au centre de l'inventaire
									 */
						
							File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder()+"/report.yml");
							FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);		
						
						// Each key under the target but the counter "null" is a reason whose value
						// is "author#id"; the target must have a section here. A match fills slot
						// 4; no match leaves it empty, several keep the last.
						for(String key : confRPT.getConfigurationSection(cible).getKeys(false)) {
							
							if(!key.equals("null")) {
								
								String[] Found_ID = confRPT.getString(cible+"."+key).split("#");
								// IDs are compared as text, so "12" matches ID 12 but "012" does
								// not.
								if(Found_ID[1].equalsIgnoreCase(ID+"")) {
									reason = key;
									ArrayList<String> lore = new ArrayList<String>();
									Author = Found_ID[0];
									lore.add("§eReason: §2"+reason);
									lore.add("§eAuthor: §2"+Author);
									lore.add("§eID: §2"+ID);
									ItemStack Info = new ItemStack(Material.ENCHANTMENT_TABLE);
									ItemMeta infom = Info.getItemMeta();
									infom.setDisplayName("§9Report infos:");
									infom.setLore(lore);
									Info.setItemMeta(infom);
									DeleteReport.setItem(4, Info);
									
								}
							}
						}
				player.openInventory(DeleteReport);
				}
			
			
			}
			
		}else if (inv_name.contains(".#.") && player.equals(event.getInventory().getHolder())) {
			/**
			 * On évite que le joueur puisse prendre les items de l'intenaire 
			 */
			event.setCancelled(true);
			if(!event.getInventory().equals(event.getClickedInventory())) {
				return;
			}
			
			// "Steve.#.12" gives target "Steve" and ID 12.
			String[] info = inv_name.split(".#.");
			String Cible = info[0];
			int ID = Integer.parseInt(info[1]);
			/**
			 * S'il clique sur l'item pour supprimer un rapport
			 */
			if(event.getCurrentItem().getType() == Material.EMERALD_BLOCK) {
				Report.RemoveReport(Cible, ID);
				player.closeInventory();
				player.sendMessage(Message.GetString("succes_delete_report").replace("{ID}", ID+"").replace("{TARGET}", Cible));
			}
			/**
			 * S'il clique sur l'item pour nePas supprimer un rapport
			 */
			if(event.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
				player.closeInventory();
			}
		}

	}
	
}
