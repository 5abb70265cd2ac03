// Stand-in for the Bukkit API: the server console, printing each message without colour codes.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender {
	public void sendMessage(String message) {
		System.out.println(ChatColor.stripColor(message));
	}
}
