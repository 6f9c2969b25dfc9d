/* Stand-in for the server API's listener marker: its @EventHandler methods get the events. */
package org.bukkit.event;

public interface Listener {
}
