package com.pelredex.itsagain.events;

import com.pelredex.itsagain.Main;
import com.pelredex.itsagain.config.Message;
import com.pelredex.itsagain.config.Report;
import com.pelredex.itsagain.stock.StockManager;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles the plugin's commands in the command preprocess stage; each matching branch cancels the
 * event so the typed line goes no further.
 */
public class CommandsEvent implements Listener {
	
		//Method use with /Report and /Xreport and AdminReport Inventory
		@EventHandler
		public void onCommandsEvent(PlayerCommandPreprocessEvent e) {
			
			//Get data
			Player player = e.getPlayer();
			UUID uuid = player.getUniqueId();
			String msg = e.getMessage();
			// Split on single spaces, so args[0] is the command word with its leading slash and
			// later entries are its arguments.
			String args[] = msg.split(" ");

			//Check if player clic in history item
			if(args[0].contains("/XreportCallReport#")) {
				//No chat send
				e.setCancelled(true);
				// The token's form is "/XreportCallReport#<target>", which the history chat
				// message below makes the client run when clicked; "contains" also matches a
				// longer token holding that text.
				if(player.hasPermission("report.history")){
					//Get the target name of the history
					String SearchCible[] = args[0].split("#");
					
					//Check if target have history
					if(!Report.HaveHistory(SearchCible[1])) {
						//Send message No history
						player.sendMessage(Message.GetString("no_history").replace("{TARGET}", SearchCible[1]));
						// Stopping here keeps the inventory code from reading a target with no
						// history.
						return;
					}
					
					//Get data
					String Cible = SearchCible[1];
					
					//Get report valu for each category
					int Report_reason = Report.TotalReportReason(Cible);
					int Report_no_reason = Report.TotalReportNoReason(Cible);
					
					//Create AdminReport Inventory
					Inventory HistoryReport = Bukkit.createInventory(player, 45, "§9History > " + Cible);
	
					//Get report.yml
					File fileRPT = new File(Bukkit.getPluginManager().getPlugin("X Reporter").getDataFolder() + "/report.yml");
					// Reloaded from disk on every open, so the books reflect the current file; the
					// section named after the target is read only once HaveHistory has returned
					// true for it.
					FileConfiguration confRPT = YamlConfiguration.loadConfiguration(fileRPT);
					
					//List how many item Report-id is inside
					int found_report_id = 1;
					// found_report_id is raised before each book is placed, so books land in slots
					// 18 to 24 (16 + 2 up to 16 + 8). Once it reaches 8, every remaining reason
					// only adds to Up.
					int Up = 0;
					
					//Get all The report
					for(String key : confRPT.getConfigurationSection(Cible).getKeys(false)) {
						//If their's more than 7 Report
						if(found_report_id == 8 && !key.equalsIgnoreCase("null")) {
							Up++;
						}else {
							//Find how many report as reason to link with an item and author
							if(!key.equalsIgnoreCase("null")) {
								// The stored value has the form "author#id"; index 0 is shown as
								// the author and index 1 as the report number.
								String SearchAuthor[] = confRPT.getString(Cible + "." + key).split("#");
								String Author = SearchAuthor[0];
								
								//Set Report info in item description
								ArrayList<String> lore = new ArrayList<String>();
								lore.add("§9Author: §7" + Author);
								// The section key itself is the reason text.
								lore.add("§9Reason: §7" + key);
								
								//Create item
								ItemStack Book = new ItemStack(Material.BOOK, 1);
								ItemMeta Bookm = Book.getItemMeta();
								Bookm.setDisplayName("§eReport #" + SearchAuthor[1]);
								found_report_id++;
								Bookm.setLore(lore);
								Book.setItemMeta(Bookm);
								
								//Add item in inventory
								HistoryReport.setItem(16 + found_report_id, Book);
							}
						}
					}
					
					//Create a paper for the overflow
					ItemStack Finish = new ItemStack(Material.PAPER, Up);
					// Stack size equals Up, so the paper's count matches the "other report" number
					// in its name; with Up = 0 the count is zero.
					ItemMeta Finishm = Finish.getItemMeta();
					Finishm.setDisplayName("§eAnd §2" + Up + " §eother report");
					Finish.setItemMeta(Finishm);
					// Slot 26 ends the book row, right after the last book slot, 24.
					HistoryReport.setItem(26, Finish);
					
					//Barrier
					ItemStack Barrier = new ItemStack(Material.STAINED_GLASS_PANE, 1);
					Barrier.setDurability((short) 8);
					ItemMeta Barrierm = Barrier.getItemMeta();
					Barrierm.setDisplayName(" ");
					Barrier.setItemMeta(Barrierm);
					
					//Emerald Head
					ItemStack Emerald = new ItemStack(Material.EMERALD, 1);
					ItemMeta EmeraldM = Emerald.getItemMeta();
					EmeraldM.setDisplayName("§eHistory of: §c" + Cible);
					Emerald.setItemMeta(EmeraldM);
					
					//Paper Info
					ItemStack Pno = new ItemStack(Material.PAPER, 1);
					ItemMeta Pnom = Pno.getItemMeta();
					Pnom.setDisplayName("§cNo reason: §4" + Report_no_reason);
					Pno.setItemMeta(Pnom);
					
					//Paper Info2
					ItemStack Pyes = new ItemStack(Material.PAPER, 1);
					ItemMeta Pyesm = Pyes.getItemMeta();
					Pyesm.setDisplayName("§cReason: §4" + Report_reason);
					Pyes.setItemMeta(Pyesm);
					
					//Ban Item
					ItemStack Ban = new ItemStack(Material.DIAMOND);
					ItemMeta banm = Ban.getItemMeta();
					banm.setDisplayName("§3[BAN]");
					Ban.setItemMeta(banm);
					
					//Kick Item
					ItemStack Kick = new ItemStack(Material.GOLD_INGOT);
					ItemMeta kickm = Kick.getItemMeta();
					kickm.setDisplayName("§6[KICK]");
					Kick.setItemMeta(kickm);
					
					//Mute Item
					ItemStack Mute = new ItemStack(Material.IRON_INGOT);
					ItemMeta mutem = Mute.getItemMeta();
					mutem.setDisplayName("§f[MUTE]");
					Mute.setItemMeta(mutem);
					
					//Clear Item
					ItemStack Clear = new ItemStack(Material.REDSTONE_BLOCK);
					ItemMeta clearm = Clear.getItemMeta();
					clearm.setDisplayName("§c[Clear History]");
					Clear.setItemMeta(clearm);
					
					//Set all item in inventory slot
					HistoryReport.setItem(2, Pno);
					HistoryReport.setItem(4, Emerald);
					HistoryReport.setItem(6, Pyes);
					// Slots 9 to 17 and 27 to 35 border the book row above and below.
					HistoryReport.setItem(9, Barrier);
					HistoryReport.setItem(10, Barrier);
					HistoryReport.setItem(11, Barrier);
					HistoryReport.setItem(12, Barrier);
					HistoryReport.setItem(13, Barrier);
					HistoryReport.setItem(14, Barrier);
					HistoryReport.setItem(15, Barrier);
					HistoryReport.setItem(16, Barrier);
					HistoryReport.setItem(17, Barrier);	
					HistoryReport.setItem(27, Barrier);
					HistoryReport.setItem(28, Barrier);
					HistoryReport.setItem(29, Barrier);
					HistoryReport.setItem(30, Barrier);
					HistoryReport.setItem(31, Barrier);
					HistoryReport.setItem(32, Barrier);
					HistoryReport.setItem(33, Barrier);
					HistoryReport.setItem(34, Barrier);
					HistoryReport.setItem(35, Barrier);
			
					HistoryReport.setItem(37, Ban);
					
					HistoryReport.setItem(39, Kick);	
					
					HistoryReport.setItem(41, Mute);
					
					HistoryReport.setItem(44, Clear);
	
					//Open the inventory to the player
					player.openInventory(HistoryReport);
				}else {
					player.sendMessage(Message.GetString("no_permission"));
				}

			}
			
			//Check if player use /Xreport command
			if(args[0].equalsIgnoreCase("/Xreport")) {
				
				//No chat send
				e.setCancelled(true);
				
				//Check if player have admin permission
				if(player.hasPermission("report.admin")) {
					
					//If the length of /Xreport command is too short
					if(1 == args.length || 2 == args.length) {
						//Send normal help message
						player.sendMessage("§2---===== §cAdminReport §2=====---\n"
								+ "\n"
								+ "§e/Xreport history <player> §c|| §7View The history of a player\n"
								+ "§e/Xreport clear <player> §c\\ §7Clear the history of a player\n"
								+ "\n"
								+ "§2---===== §cAdminReport §2=====---");
						
					}else {
						
						//Get data
						String cible = args[2];
						// Both counts are read before the subcommand is checked, so an unknown
						// subcommand also reads them.
						int reason = Report.TotalReportReason(cible);
						int no_reason = Report.TotalReportNoReason(cible);
						int total_report = reason + no_reason;
						
						//Send the admin history message (click to open AdminReport Inventory)
						if(args[1].equalsIgnoreCase("history")) {
							//Permission check
							if(!player.hasPermission("report.history")){player.sendMessage(Message.GetString("no_permission"));return;}
							
							//Send message
							if(Report.HaveHistory(cible)) {
								TextComponent Message1 = new TextComponent("§e" + cible +" total report: §c[§4" + total_report + "§c]");
								
								// RUN_COMMAND makes the client send this line when clicked, and it
								// arrives at the first branch of this handler.
								Message1.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/XreportCallReport#" + cible));
								
								Message1.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
										new ComponentBuilder("Click for more details")
				                        .color(ChatColor.RED)
				                        .bold(true).create()));
								
								player.spigot().sendMessage(Message1);
							}else {
								player.sendMessage(Message.GetString("no_history").replace("{TARGET}", cible));
							}
							

							//Clear a history of target
						}else if(args[1].equalsIgnoreCase("clear")) {
							//Permission check
							if(!player.hasPermission("report.clear")){player.sendMessage(Message.GetString("no_permission"));return;}
							
							//Check if target have history
							if(Report.HaveHistory(cible)) {
								//Create Inventory
								Inventory sur = Bukkit.createInventory(player, 9, "§cClear > " + cible);
								
								//Yes block
								ItemStack Yes = new ItemStack(Material.EMERALD_BLOCK, 1);
								ItemMeta Ymeta = Yes.getItemMeta();
								Ymeta.setDisplayName(Message.GetString("inv_confirm").replace("{TARGET}", cible));
								Yes.setItemMeta(Ymeta);
								
								//No block
								ItemStack No = new ItemStack(Material.REDSTONE_BLOCK, 1);
								ItemMeta Nmeta = No.getItemMeta();
								Nmeta.setDisplayName(Message.GetString("inv_decline").replace("{TARGET}", cible));
								No.setItemMeta(Nmeta);
								
								//Add Information in a table item
								ArrayList<String> lore = new ArrayList<String>();
								lore.add("§eReport With Reason: §2" + reason);
								lore.add("§eReport No Reason: §2" + no_reason);
								
								//Information table
								ItemStack Infos = new ItemStack(Material.ENCHANTMENT_TABLE);
								ItemMeta infMeta = Infos.getItemMeta();
								infMeta.setDisplayName(Message.GetString("inv_info").replace("{TARGET}", cible).replace("{TOTAL_REPORT}", total_report + ""));
								infMeta.setLore(lore);
								Infos.setItemMeta(infMeta);
								
								//Add all in inventory
								sur.setItem(1, Yes);
								sur.setItem(2, Yes);
								sur.setItem(4, Infos);
								sur.setItem(6, No);
								sur.setItem(7, No);
								
								//Show inventory
								player.openInventory(sur);
								
							}else {
								player.sendMessage(Message.GetString("no_history").replace("{TARGET}", cible));
							}
						}else {
							player.sendMessage("§2---===== §cAdminReport §2=====---\n"
									+ "\n"
									+ "§e/Xreport history <player> §c|| §7View The history of a player\n"
									+ "§e/Xreport clear <player> §c\\ §7Clear the history of a player\n"
									+ "\n"
									+ "§2---===== §cAdminReport §2=====---");
							
						}
					}
					
				}else {
					//Send No permission message
					player.sendMessage(Message.GetString("no_permission"));
				}				
			}
			
			//Method for normal /Report command
			if(args[0].equalsIgnoreCase("/report")) {
				//Avoid player from writing
				e.setCancelled(true);
				
				//Report help message
				if(args.length == 1) {
					player.sendMessage(Message.GetString("report_usage"));
					return;
				}
				
				//If player on timer to report
				if (Main.getInstance().CoolDown.containsKey(uuid)) {
					// Checked before the permission test, so a player on cooldown is told the time
					// left even without Report.use.
					int Time = Main.getInstance().CoolDown.get(uuid);
					player.sendMessage(Message.GetString("on_timer_report").replace("{TIME}",Time + ""));
					return;
				}

				//If player have permission
				if(player.hasPermission("Report.use")){
					
					//Check if target is on the server
					Player Cible = Bukkit.getPlayer(args[1]);
					// Bukkit.getPlayer finds only online players and may match a name prefix;
					// Cible.getName() is used from here on, so the full name is what gets stored
					// and shown.
					if(Cible != null) {
						
						//Check if player can report staff or not
						if(Main.getInstance().Staff_report == false){
							// With Staff_report false, targets holding Report.Staff cannot be
							// reported.
							if(Cible.hasPermission("Report.Staff")) {
								player.sendMessage(Message.GetString("staff_report").replace("{TARGET}", Cible.getName()));
								return;
							}
						}
						
						//if the player do not set a reason to his report
						if(args.length == 2) {
							//Add 1 report
							StockManager.AddReport(player.getName(), Cible.getName(), null);
							
							//Create message
							String Sending = Message.GetString("receive_no_reason")
									.replace("{PLAYER}", player.getName())
									.replace("{TARGET}", Cible.getName());
							
							//Build message to confirm report
							TextComponent Prefix = new TextComponent(Sending);
							// SUGGEST_COMMAND only fills the chat box. The hover counts are read
							// after the report is added, so they include it.
							Prefix.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/Xreport history " + Cible.getName()));
							Prefix.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
									new ComponentBuilder(player.getName() + " Report:\n")
			                        .color(ChatColor.RED)
			                        .bold(true)
			                        .append("With reason: ").color(ChatColor.GOLD).bold(false)
			                        .append(Report.TotalReportReason(Cible.getName()) + "\n").color(ChatColor.YELLOW)
			                        .append("No reason: ").color(ChatColor.GOLD)
			                        .append(Report.TotalReportNoReason(Cible.getName()) + "").color(ChatColor.YELLOW)
			                        .create()));
							//send the message to staff
							for(Player all : Bukkit.getOnlinePlayers()) {
								// Only holders of Report.receive get the alert; the reporter gets
								// the separate success message below.
								if(all.hasPermission("Report.receive")) {
									all.spigot().sendMessage(Prefix);
								}
							}
							
							//if the player add a reason to the report
						}else {
							
							//Create reason message
							StringBuilder Reason = new StringBuilder();
							for (int i = 2; i < args.length; i++) {
								// Joins every word after the target with single spaces and no
								// trailing space: "/report Steve spam chat" gives "spam chat".
								// Runs of spaces survive as empty entries.
								Reason.append(args[i]).append(i + 1 == args.length ? "" : " ");
							}
							
							//Add 1 report to target
							StockManager.AddReport(player.getName(), Cible.getName(), Reason.toString());
							
							//Create message
							String Sending = Message.GetString("receive_reason")
									.replace("{PLAYER}", player.getName())
									.replace("{REASON}", Reason.toString())
									.replace("{TARGET}", Cible.getName());
							
							//Build message to confirm report
							TextComponent Prefix = new TextComponent(Sending);
							Prefix.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/Xreport history " + Cible.getName()));
							Prefix.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
									new ComponentBuilder(player.getName() + " Report:\n")
			                        .color(ChatColor.RED)
			                        .bold(true)
			                        .append("With reason: ").color(ChatColor.GOLD).bold(false)
			                        .append(Report.TotalReportReason(Cible.getName()) + "\n").color(ChatColor.YELLOW)
			                        .append("No reason: ").color(ChatColor.GOLD)
			                        .append(Report.TotalReportNoReason(Cible.getName()) + "").color(ChatColor.YELLOW)
			                        .create()));
							
							//send the message to staff
							for(Player all : Bukkit.getOnlinePlayers()) {
								if(all.hasPermission("Report.receive")) {
									all.spigot().sendMessage(Prefix); 
								}
							}						
						}
						
						//Add a timer to the player
						if(Main.getInstance().Time != 0) {
							// A Time of 0 sets no cooldown. The cooldown is set only after a
							// report is actually recorded; failed attempts leave none.
							Main.getInstance().CoolDown.put(uuid, Main.getInstance().Time);
						}
						
						//Send a succes message
						player.sendMessage(Message.GetString("sucess_report").replace("{TARGET}", Cible.getName()));
					}else {
						// Reached when no online player matches args[1].
						player.sendMessage(Message.GetString("no_target").replace("{TARGET}", args[1]));
					}
				}else {
					player.sendMessage(Message.GetString("no_permission"));
				}
			}
		}
}
