/* Stand-in for the server API's plug-in. */
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	PluginDescriptionFile getDescription();

	File getDataFolder();

	void onEnable();
}
