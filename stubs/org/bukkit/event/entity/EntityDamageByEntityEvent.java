// Stand-in for Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event implements Cancellable {
	private final Entity entity;

	/**
	 * Has no damager or damage, unlike Bukkit.
	 */
	public EntityDamageByEntityEvent(Entity entity) {
		super(null, null);
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
