// Stand-in for Bukkit's static entry point: every call goes to the one running Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		server.console.sendMessage(message);
	}

	/**
	 * The owner is ignored in this stub, unlike Bukkit, where it becomes the inventory's holder.
	 */
	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static void shutdown() {
		if (!server.stopped) {
			server.stopped = true;
			server.console.sendMessage("Stopping the server");
			server.plugin.onDisable();
		}
	}
}
