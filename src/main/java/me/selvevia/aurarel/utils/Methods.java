package me.selvevia.aurarel.utils;

import me.selvevia.aurarel.Gamestatus;
import me.selvevia.aurarel.Lists;
import me.selvevia.aurarel.Main;

import org.bukkit.entity.Player;

public class Methods {

	/**
	 * Ends the round without a server stop: every round player goes to End with the inventory and
	 * armor saved at the sign, and the lobby, which is never cancelled, counts again from 120.
	 */
	public static void resetMulti() {
		for (Player p : Lists.on) {
			p.teleport(Locations.getLocation("End", true));
			p.getInventory().clear();
			if (Lists.INV.get(p.getName()) != null) {
				p.getInventory().setContents(Lists.INV.remove(p.getName()));
			}
			if (Lists.Armor.get(p.getName()) != null) {
				p.getInventory().setArmorContents(Lists.Armor.remove(p.getName()));
			}
			p.setFlying(false);
			p.setAllowFlight(false);
			p.setLevel(0);
			try {
				new TablistManager(" ", " ").send(p);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Lists.on.clear();
		Lists.leben.clear();
		Lists.spectator.clear();
		Main.status = Gamestatus.Lobby;
		Gamestatus.LC = 120;
		Gamestatus.VB = 30;
	}
}
