/*
 * Static collections shared across the plugin's classes; in the code shown, every countdown and
 * tab list update goes to the players in on, and the size of leben is shown as the survivor count.
 */
package me.selvevia.aurarel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Lists {
	public static HashMap<String, ItemStack[]> INV = new HashMap<String, ItemStack[]>();
	public static HashMap<String, ItemStack[]> Armor = new HashMap<String, ItemStack[]>();
	public static List<Player> on = new ArrayList<Player>();
	public static List<Player> leben = new ArrayList<Player>();
	public static List<String> Holo = new ArrayList<String>();
	public static List<Player> spectator = new ArrayList<Player>();
}
