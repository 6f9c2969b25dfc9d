/* Stand-in for the server API's human entity, what an inventory click names as the clicker. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends CommandSender, InventoryHolder {
}
