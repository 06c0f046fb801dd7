package me.selvevia.aurarel.utils;

import me.selvevia.aurarel.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Named points kept in config.yml under Locations.<name>. With look set, yaw and pitch are kept
 * too.
 */
public class Locations {

	public static void setLocation(String name, Location loc, boolean look) {
		String p = "Locations." + name;
		Main.m.getConfig().set(p + ".world", loc.getWorld().getName());
		Main.m.getConfig().set(p + ".x", loc.getX());
		Main.m.getConfig().set(p + ".y", loc.getY());
		Main.m.getConfig().set(p + ".z", loc.getZ());
		if (look) {
			Main.m.getConfig().set(p + ".yaw", (double) loc.getYaw());
			Main.m.getConfig().set(p + ".pitch", (double) loc.getPitch());
		}
		Main.m.saveConfig();
	}

	/**
	 * Returns null for a point that was never set.
	 */
	public static Location getLocation(String name, boolean look) {
		String p = "Locations." + name;
		String w = Main.m.getConfig().getString(p + ".world");
		if (w == null) {
			return null;
		}
		return new Location(Bukkit.getWorld(w), Main.m.getConfig().getDouble(p + ".x"),
				Main.m.getConfig().getDouble(p + ".y"), Main.m.getConfig().getDouble(p + ".z"),
				look ? (float) Main.m.getConfig().getDouble(p + ".yaw") : 0,
				look ? (float) Main.m.getConfig().getDouble(p + ".pitch") : 0);
	}
}
