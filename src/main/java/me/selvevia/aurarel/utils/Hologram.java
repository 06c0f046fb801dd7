package me.selvevia.aurarel.utils;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

/**
 * Floating text lines, the first highest, each an invisible armor stand showing its name. The list
 * is kept, not copied, so lines added after construction are shown too.
 */
public class Hologram {
	private Location loc;
	private List<String> lines;

	public Hologram(Location loc, List<String> lines) {
		this.loc = loc;
		this.lines = lines;
	}

	public void display(Player p) {
		for (int i = 0; i < lines.size(); i++) {
			ArmorStand a = loc.getWorld().spawn(
					new Location(loc.getWorld(), loc.getX(), loc.getY() - i * 0.25, loc.getZ()), ArmorStand.class);
			a.setVisible(false);
			a.setGravity(false);
			a.setCustomName(lines.get(i));
			a.setCustomNameVisible(true);
		}
	}
}
