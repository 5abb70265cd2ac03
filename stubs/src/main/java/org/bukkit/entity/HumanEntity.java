// Stand-in for the Bukkit API: a human with a name, game mode, location and inventory.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class HumanEntity {
	private final String name;
	private final Location location;
	private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36);
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	/**
	 * Bukkit returns a copy; this gives the stored Location itself, so add moves the player.
	 */
	public Location getLocation() {
		return location;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}
}
