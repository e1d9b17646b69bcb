// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor{
	GOLD, RESET, AQUA, RED, GREEN, YELLOW, DARK_GREEN;
	/**
	 * Gives no colour code here, unlike Bukkit's ChatColor.
	 */
	public String toString(){
		return "";
	}
}
