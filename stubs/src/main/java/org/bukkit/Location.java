// Stand-in for the Bukkit API: a point in a world, changed in place by add and subtract.
package org.bukkit;

import java.util.Objects;

public class Location {
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) { return false; }
		Location other = (Location) o;
		return world == other.world && x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}

	/**
	 * Bukkit prints Location{world=...,x=...}; this stub prints the world name and the
	 * coordinates, separated by spaces.
	 */
	@Override
	public String toString() {
		return world + " " + x + " " + y + " " + z;
	}
}
