// Stand-in for Bukkit's SignChangeEvent: the lines a player wrote on a sign.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event implements Cancellable {
	private final String[] lines;

	public SignChangeEvent(Block block, Player player, String[] lines) {
		super(player, block);
		this.lines = lines;
	}

	public String getLine(int i) {
		return lines[i];
	}

	public void setLine(int i, String line) {
		lines[i] = line;
	}
}
