/*
 * Builds a nine-slot menu with one item per point and, on a click in an inventory with the same
 * title, stores the clicker's location under the point of the clicked slot. punkte, items and the
 * message array in onClick are matched by index, so slot i means punkte[i], items[i] and the i-th
 * message, and the three must keep the same order and length.
 */
package me.selvevia.aurarel.utils;

import me.selvevia.aurarel.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Settings menu of /aura settings: a click on an item sets that point to where the admin stands.
 */
public class setSpawnInv implements Listener {

	public static String titel = "§cAura Settings";
	public static String[] punkte = { "Lobby", "Arena", "Spectator", "End", "Holo" };
	public static Material[] items = { Material.BED, Material.IRON_SWORD, Material.COMPASS, Material.ENDER_PEARL,
			Material.ARMOR_STAND };

	public static void openMenu(Player p) {
		Inventory inv = Bukkit.createInventory(null, 9, titel);
		for (int i = 0; i < punkte.length; i++) {
			ItemStack I = new ItemStack(items[i]);
			ItemMeta m = I.getItemMeta();
			m.setDisplayName("§a" + (punkte[i].equals("Holo") ? "Hologram" : punkte[i]));
			I.setItemMeta(m);
			inv.setItem(i, I);
		}
		p.openInventory(inv);
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The menu is recognised only by its title, so any inventory with this title is handled
		// here.
		if (!e.getInventory().getTitle().equals(titel)) {
			return;
		}
		// Cancelling comes before the empty-slot check, so not even a click on an empty slot can
		// move an item.
		e.setCancelled(true);
		Player p = (Player) e.getWhoClicked();
		if (e.getCurrentItem() == null) {
			return;
		}
		String[] nachricht = { Main.m4, Main.m17, Main.m15, Main.m23, Main.m5 };
		// The hologram point, like the sign, keeps no view direction.
		Locations.setLocation(punkte[e.getSlot()], p.getLocation(), e.getSlot() != 4);
		p.sendMessage(Main.pr + nachricht[e.getSlot()]);
		p.closeInventory();
	}
}
