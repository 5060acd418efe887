/*
 * Schedules a vote announcement five seconds (100 ticks) after each player joins, while this
 * listener is registered.
 */
package belsaTec;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class LoginListener implements Listener {
	belsaTec_2 plugin;
	LoginListener(belsaTec_2 plugin) {
	    this.plugin = plugin;
	  }
	@EventHandler
	public void onLogin(PlayerJoinEvent event) {
		new VoteTask(plugin).runTaskLater(plugin, 100L);
	}
}
