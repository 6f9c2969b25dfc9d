/* Stand-in for the server API's static entry point: each call goes to the stand-in server that runs (standin.Server). */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {

	/** The running server; a new standin.Server puts itself here. */
	public static Server server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/** The online player of that exact name, case ignored, else the first whose name starts with it. */
	public static Player getPlayer(String name) {
		Player found = null;
		for (Player player : getOnlinePlayers()) {
			if (player.getName().equalsIgnoreCase(name))
				return player;
			if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase()))
				found = player;
		}
		return found;
	}

	public static void broadcastMessage(String message) {
		server.print("[broadcast] " + message);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(owner, size, title);
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	/** The stand-in has no ban, kick or mute of its own: it prints the line and who sent it. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		server.print("[dispatch] " + sender.getName() + ": " + commandLine);
		return true;
	}
}
