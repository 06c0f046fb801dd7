// Stand-in for Bukkit's Player: what the server keeps of one online player, messages printed to the console host.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<Object> potionEffects = new ArrayList<Object>();
	private Inventory open;
	private Player killer;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level, foodLevel = 20;
	private float exp;
	private double health = 20;
	private boolean flying, allowFlight;
	private String header, footer;

	public Player(String name, boolean op, String... permissions) {
		this.name = name;
		this.op = op;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[to " + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// An op passes every check here, while in Bukkit ops lack permissions defaulting to false
		// and non-ops get those defaulting to true.
		return op || permissions.contains(permission);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		// Always the offline-mode UUID of the name, whereas an online-mode Bukkit server gives the
		// account's UUID.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean teleport(Location l) {
		Bukkit.getServer().out.println("[teleport " + name + "] " + l);
		return super.teleport(l);
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setHealth(double health) {
		// No range check here, unlike Bukkit, which throws IllegalArgumentException outside 0 to
		// the maximum health.
		this.health = health;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public Collection<Object> getActivePotionEffects() {
		return new ArrayList<Object>(potionEffects);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void closeInventory() {
		open = null;
	}

	public void setPlayerListHeaderFooter(String header, String footer) {
		this.header = header;
		this.footer = footer;
	}

	public String toString() {
		return getLocation() + " " + gameMode + " level " + level + " exp " + exp + " health " + health + " food "
				+ foodLevel + " flying " + flying + " allowFlight " + allowFlight + "\ntab " + header + " / " + footer
				+ "\ninventory " + inventory + "\narmour "
				+ Arrays.toString(inventory.getArmorContents())
				+ (open == null ? "" : "\nopen " + open.getTitle() + " " + open);
	}
}
