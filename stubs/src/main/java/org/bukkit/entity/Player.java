// Stand-in for the Bukkit API: a player, whose chat messages are printed without colour codes.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.Location;

public class Player extends HumanEntity {
	public Player(String name, Location location) {
		super(name, location);
	}

	public void sendMessage(String message) {
		System.out.println("[to " + getName() + "] " + ChatColor.stripColor(message));
	}
}
