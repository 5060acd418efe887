// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), GOLD('6'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
