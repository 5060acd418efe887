// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.scheduler;

import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskLater(JavaPlugin plugin, long delay) {
		plugin.getServer().tasks.schedule(this, delay * 50, TimeUnit.MILLISECONDS);
	}
}
