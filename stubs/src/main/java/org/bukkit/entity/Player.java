/* Stand-in for the server API's online player: what it is sent and shown is printed by the stand-in server. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class Player implements HumanEntity {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final Spigot spigot = new Spigot();
	private final Inventory inventory = new Inventory(this, 36, "Inventory");
	private Inventory openInventory;

	public Player(String name, List<String> permissions) {
		this.name = name;
		for (String permission : permissions)
			this.permissions.add(permission.toLowerCase());
	}

	@Override
	public String getName() {
		return name;
	}

	/** The offline-mode id, made from the name. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** Only the permissions the player was given, case ignored. */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	public void sendMessage(String message) {
		Bukkit.server.print("[" + name + "] " + message);
	}

	public Spigot spigot() {
		return spigot;
	}

	/** The player's own inventory, below the open menu. */
	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	/** Shows the inventory: its title, then each filled slot. */
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Bukkit.server.print("[" + name + "] opens \"" + inventory.getName() + "\"");
		for (int slot = 0; slot < inventory.getSize(); slot++)
			if (inventory.getItem(slot) != null)
				Bukkit.server.print("  " + slot + " " + inventory.getItem(slot));
	}

	public void closeInventory() {
		if (openInventory != null)
			Bukkit.server.print("[" + name + "] closes \"" + openInventory.getName() + "\"");
		openInventory = null;
	}

	public class Spigot {

		/** A chat component: its text, then its click action with its command, then its hover text. */
		public void sendMessage(BaseComponent component) {
			String text = component.toPlainText();
			if (component.getClickEvent() != null)
				text += " {click " + component.getClickEvent().getAction() + " " + component.getClickEvent().getValue() + "}";
			if (component.getHoverEvent() != null)
				text += " {hover " + BaseComponent.toPlainText(component.getHoverEvent().getValue()).replace("\n", " | ") + "}";
			Player.this.sendMessage(text);
		}
	}
}
