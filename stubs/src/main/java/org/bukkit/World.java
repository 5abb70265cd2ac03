// Stand-in for the Bukkit API: a world that prints each particle and sound it is asked for.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		System.out.println("particle " + particle + " x" + count + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + location);
	}

	@Override
	public String toString() {
		return name;
	}
}
