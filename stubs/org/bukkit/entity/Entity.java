// Stand-in for Bukkit's Entity: something placed in a world.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private Location location;

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location l) {
		location = l;
		return true;
	}
}
