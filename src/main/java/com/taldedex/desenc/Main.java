/*
 * Plugin entry point. On enable it registers ApplyEnchantment and ReceiveGem as event listeners
 * and writes a coloured status line to the console; on disable it writes another.
 */
package com.taldedex.desenc;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Gray and green tag placed before both console messages; the final reset keeps its colours
	 * out of the message text that follows.
	 */
	String pluginPrefix = ChatColor.GRAY + "[" + ChatColor.GREEN + "Discover Enchants" + ChatColor.GRAY + "]:" + ChatColor.RESET;

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new ApplyEnchantment(), this);
		getServer().getPluginManager().registerEvents(new ReceiveGem(), this);
		this.getServer().getConsoleSender().sendMessage(pluginPrefix + "Discover Enchants has been successfully " + ChatColor.GREEN + "enabled!");
	}

	@Override
	public void onDisable() {
		this.getServer().getConsoleSender().sendMessage(pluginPrefix + "Discover Enchants has been successfully " + ChatColor.RED + "disabled!");
	}
	
}
