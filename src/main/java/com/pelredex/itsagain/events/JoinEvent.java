/*
 * Broadcasts a welcome to the whole server whenever a joining player's bracketed name matches
 * Main's Author value, ignoring case.
 */
package com.pelredex.itsagain.events;

import com.pelredex.itsagain.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
	
	@EventHandler
	public void OnJoinEvent(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		String name = player.getName();
		// Author must include the brackets: an Author of "[Alex]" matches a player named alex.
		if(Main.getInstance().Author.equalsIgnoreCase("[" + name +"]")) {
			Bukkit.broadcastMessage("§5Welcome §c§l" + name + "§5, The creator of X Report !");
		}
	}
}
