package me.selvevia.aurarel.utils;

import org.bukkit.entity.Player;

/**
 * Header and footer of a player's tab list. null or " " clears them.
 */
public class TablistManager {
	private String header, footer;

	public TablistManager(String header, String footer) {
		this.header = header;
		this.footer = footer;
	}

	public void send(Player p) throws Exception {
		p.setPlayerListHeaderFooter(header, footer);
	}
}
