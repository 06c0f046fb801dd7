// Stand-in for Bukkit's PlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerChatEvent extends Event implements Cancellable {
	/**
	 * Lacks Bukkit's setMessage and format.
	 */
	private final String message;

	public PlayerChatEvent(Player player, String message) {
		super(player, null);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
