// Stand-in for the Minecraft server: its worlds, online players, scheduler, plug-in and console.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final PrintStream out;
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final PluginManager pluginManager = new PluginManager();
	public final List<World> worlds = new ArrayList<World>();
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public JavaPlugin plugin;
	public boolean stopped;
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}
	};

	public Server(PrintStream out) {
		this.out = out;
		// Each new Server silently replaces the static one, unlike Bukkit.setServer, which throws
		// once a server is set.
		Bukkit.server = this;
	}

	public World getWorld(String name) {
		for (World w : worlds) {
			if (w.getName().equals(name)) {
				return w;
			}
		}
		return null;
	}
}
