/* Stand-in for the server API's command sender: a player or the console. */
package org.bukkit.command;

public interface CommandSender {

	String getName();
}
