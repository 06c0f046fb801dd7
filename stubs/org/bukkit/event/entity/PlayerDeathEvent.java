// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
	private String deathMessage;

	/**
	 * Bukkit's constructor also takes drops and dropped exp.
	 */
	public PlayerDeathEvent(Player player, String deathMessage) {
		super(player, null);
		this.deathMessage = deathMessage;
	}

	public Player getEntity() {
		return getPlayer();
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
}
