/*
 * Runs the xVote poll, keeping its state in the config: the active flag, vote.name, vote.desc and
 * a voters section mapping sender names to votes. Startvote sets active and registers
 * LoginListener, so players who join get a delayed VoteTask broadcast; onEnable registers it again
 * after a restart if active is still true. Endvote prints the voters, clears the poll, then
 * disables and re-enables the plugin, whose onDisable saves the config and whose onEnable then
 * finds active false.
 */
package belsaTec;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

public class belsaTec_2 extends JavaPlugin {
	
	public void onEnable(){
		// On first run there is no active key, so it is written as false and saved; the listener
		// is registered only on a later enable that finds it true.
		if(!this.getConfig().contains("active")) {
			this.getConfig().set("active", false);
			this.saveConfig();
		} else if(this.getConfig().getBoolean("active") == true){
			this.getServer().getPluginManager().registerEvents(new LoginListener(this), this);
		}
	}
	
	public void onDisable(){
		this.saveConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
		if (cmd.getName().equalsIgnoreCase("xVote"))
        {
			// With no arguments no other branch matches, so the help text is followed by the final
			// return true.
			if(args.length == 0) {
				sender.sendMessage(ChatColor.YELLOW + "==========[ xVote Help ]==========");
				sender.sendMessage( ChatColor.BLUE + "/xVote Startvote <name> <desc>"+ ChatColor.GREEN + "- Starts a vote with name <name> and description <desc>");
				sender.sendMessage( ChatColor.BLUE + "/xVote Endvote" + ChatColor.GREEN + "- Ends the current vote, showing the results");
				sender.sendMessage( ChatColor.BLUE + "/xVote Peek" + ChatColor.GREEN + "- Peek at the results so far");
				sender.sendMessage( ChatColor.BLUE + "/xVote Vote <vote>" + ChatColor.GREEN + "- Sends in your vote");
				sender.sendMessage(ChatColor.YELLOW + "==========[ xVote Help ]==========");
			}
			if(args.length >= 2) {
				if(args[0].equalsIgnoreCase("vote")) {
					if(this.getConfig().getBoolean("active")==true) {
						String name = sender.getName();
						StringBuilder sb = new StringBuilder();
						// Joins every word after the subcommand with a trailing space, so /xVote
						// Vote yes please stores "yes please " with a final space.
						for (int i = 1; i < args.length; i++) {
						    sb.append(args[i]).append(" ");
						}
						String vote = sb.toString();
						// Keys are sender names, so each sender holds one vote, and a repeat
						// overwrites it instead of adding a second.
						if(!this.getConfig().contains("voters."+ name)) {
							this.getConfig().set("voters."+ name, vote);
							this.saveConfig();
							sender.sendMessage(ChatColor.BLUE + "[xVote] " + ChatColor.GREEN + "Vote successful!");
							return true;
						} else {
							sender.sendMessage(ChatColor.BLUE + "[xVote] " + ChatColor.RED + "You already voted! Your vote has been changed to " + ChatColor.GREEN + vote);
							this.getConfig().set("voters."+ name, vote);
							this.saveConfig();
							return true;
						}
					} else {
						sender.sendMessage(ChatColor.RED + "No polls are active at the moment");
						return true;
					}
				}
			}
			if(args.length >= 3) {
				if(args[0].equalsIgnoreCase("startvote")) {
					StringBuilder sb = new StringBuilder();
					for(int i = 2; i < args.length; i++) {
						sb.append(args[i]).append(" ");
					}
					String vdesc = sb.toString();
					String vname = args[1];
					// vote.name exists only between a startvote and the endvote that clears the
					// vote section.
					if(this.getConfig().contains("vote.name")) {
						sender.sendMessage(ChatColor.BLUE + "[xVote] " + ChatColor.RED + "There's a poll already active! Close it first before you make a new one");
						return true;
					}else {
						this.getConfig().set("vote.name", vname);
						this.getConfig().set("vote.desc", vdesc);
						// Removes the previous poll's voters, then writes a placeholder entry so
						// the voters section exists for peek and endvote.
						this.getConfig().set("voters", null);
						this.getConfig().set("voters.Votes", ":");
						this.getConfig().set("active", true);
						this.saveConfig();
						sender.sendMessage(ChatColor.BLUE + "[xVote] " + ChatColor.GREEN + "You started the poll!");
						getServer().getPluginManager().registerEvents(new LoginListener(this), this);
						return true;
					}
				}
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("peek")) {
					sender.sendMessage(ChatColor.GOLD + "Votes:");
					ConfigurationSection voters = this.getConfig().getConfigurationSection("voters");
					if(voters != null) {
						sender.sendMessage(ChatColor.DARK_GREEN + voters.getValues(true).toString());
					}
					return true;
				}
				if(args[0].equalsIgnoreCase("endvote")) {
					if(this.getConfig().getBoolean("active")==true) {
						this.getConfig().set("active",false);
						sender.sendMessage(ChatColor.GOLD + "Votes:");
						sender.sendMessage(ChatColor.DARK_GREEN + this.getConfig().getConfigurationSection("voters").getValues(true).toString());
						sender.sendMessage(ChatColor.BLUE + "[xVote] " + ChatColor.GREEN + "All polls were closed");
						// Clear the closed poll so a new one can be started
						this.getConfig().set("vote", null);
						// Restart the plugin so the join listener is unregistered
						getServer().getPluginManager().disablePlugin(this);
						getServer().getPluginManager().enablePlugin(this);
						return true;
					}
				}
			}
			// Unmatched subcommands or argument counts still return true, so Bukkit shows no usage
			// message.
			return true;
        }
        return false;
    }
}
