// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event implements Cancellable {
	/**
	 * Bukkit's constructor takes several more arguments.
	 */
	public BlockPlaceEvent(Block block, Player player) {
		super(player, block);
	}
}
