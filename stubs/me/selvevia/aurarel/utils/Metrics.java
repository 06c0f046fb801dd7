// Stand-in for the usage-statistics client Metrics: its server can't be reached here, so nothing is sent.
package me.selvevia.aurarel.utils;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public boolean start() {
		Bukkit.getConsoleSender().sendMessage("Metrics: no usage statistics are sent.");
		return false;
	}
}
