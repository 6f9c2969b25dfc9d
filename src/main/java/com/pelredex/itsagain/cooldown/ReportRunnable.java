/*
 * Counts down the per-player values in Main's shared CoolDown map once per run, which Main
 * schedules every 20 ticks.
 */
package com.pelredex.itsagain.cooldown;

import com.pelredex.itsagain.Main;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;

public class ReportRunnable extends BukkitRunnable {

	@Override
	public void run() {
		
		// Iterator allows removing expired cooldowns while looping
		Iterator<Map.Entry<UUID, Integer>> iterator = Main.getInstance().CoolDown.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<UUID, Integer> PlayerCoolDown = iterator.next();
			// An entry at 1 is dropped instead of reaching 0, so a value of 3 lasts three runs: 2,
			// then 1, then removed.
			if (PlayerCoolDown.getValue() == 1) {
				iterator.remove();
			} else {
				PlayerCoolDown.setValue(PlayerCoolDown.getValue()-1);
			}
		}
	}
}
