/* Stand-in for the server API's scheduled task, run on the stand-in server's ticks, 20 a second. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private Plugin owner;
	private long wait;
	private long period;

	/** Runs after delay ticks, then every period ticks. */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		owner = plugin;
		wait = delay;
		this.period = period;
		Bukkit.server.tasks.add(this);
	}

	public Plugin getOwner() {
		return owner;
	}

	/** One server tick. */
	public void tick() {
		if (wait-- <= 0) {
			wait = period - 1;
			run();
		}
	}
}
