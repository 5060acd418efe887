/*
 * Broadcasts a four-line vote notice to every online player, reading the poll name and description
 * from the plugin configuration each time it runs.
 */
package belsaTec;

import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

public class VoteTask extends BukkitRunnable {
	belsaTec_2 plugin;
    VoteTask(belsaTec_2 plugin) {
        this.plugin = plugin;
    }
    public void run() {
    	plugin.getServer().broadcastMessage(ChatColor.BLUE + "[xVote] " + ChatColor.RED + "There's a vote going on! Vote now!");
    	// If vote.name is absent and has no default, get returns null, which string concatenation
    	// prints as null.
    	plugin.getServer().broadcastMessage(ChatColor.BLUE + "[xVote] "+ ChatColor.RED + "Name: " + ChatColor.GREEN + plugin.getConfig().get("vote.name"));
    	plugin.getServer().broadcastMessage(ChatColor.BLUE + "[xVote] " + ChatColor.RED + "Description: " + ChatColor.GREEN + plugin.getConfig().get("vote.desc"));
    	plugin.getServer().broadcastMessage(ChatColor.BLUE + "[xVote] " + ChatColor.RED + "Use command " + ChatColor.GOLD + "/xVote Vote <vote> " + ChatColor.RED + "to vote!");
    }
}
