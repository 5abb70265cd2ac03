// Stand-in for the Bukkit API: a block of one material at whole-number coordinates.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private final Material type;

	public Block(World world, int x, int y, int z, Material type) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	// A new Location each call, as in Bukkit
	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
