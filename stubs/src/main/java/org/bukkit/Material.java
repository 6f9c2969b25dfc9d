/* Stand-in for the server API's item types: the ones the plug-in names, and AIR for an empty slot. */
package org.bukkit;

public enum Material {
	AIR, BOOK, DIAMOND, EMERALD, EMERALD_BLOCK, ENCHANTMENT_TABLE, GOLD_INGOT, IRON_INGOT, PAPER, REDSTONE_BLOCK, STAINED_GLASS_PANE
}
