package me.selvevia.aurarel.listeners;

import me.selvevia.aurarel.Main;
import me.selvevia.aurarel.commands.Stats;
import me.selvevia.aurarel.utils.setSpawnInv;

import org.bukkit.Bukkit;

public class Register {

	/**
	 * Registers every listener of the plug-in. Called once at enable, after Main.m is set.
	 */
	public static void register() {
		Bukkit.getPluginManager().registerEvents(new BlockListener(), Main.m);
		Bukkit.getPluginManager().registerEvents(new Stats(), Main.m);
		Bukkit.getPluginManager().registerEvents(new setSpawnInv(), Main.m);
	}
}
