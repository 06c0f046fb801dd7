// Stand-in for Bukkit's Block: a type at one position, with the four lines it holds as a sign.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	String[] lines = { "", "", "", "" };

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Sign getState() {
		return type == Material.WALL_SIGN || type == Material.SIGN_POST ? new Sign(this) : null;
	}

	public String toString() {
		return type + (getState() == null ? "" : " | " + String.join(" | ", lines));
	}
}
