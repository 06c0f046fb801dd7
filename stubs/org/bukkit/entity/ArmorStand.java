// Stand-in for Bukkit's ArmorStand, as used for hologram lines.
package org.bukkit.entity;

public class ArmorStand extends Entity {
	private boolean visible = true, gravity = true, customNameVisible;
	private String customName;

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public String toString() {
		return (customNameVisible ? customName : "") + " at " + getLocation() + (visible ? " visible" : "")
				+ (gravity ? " falling" : "");
	}
}
