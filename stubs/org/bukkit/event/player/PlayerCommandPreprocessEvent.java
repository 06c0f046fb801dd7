// Stand-in for Bukkit's PlayerCommandPreprocessEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerCommandPreprocessEvent extends Event implements Cancellable {
	/**
	 * The message cannot be changed here, unlike Bukkit.
	 */
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, null);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
