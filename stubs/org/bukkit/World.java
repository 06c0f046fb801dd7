// Stand-in for a Minecraft world: blocks by whole-number position, entities and the autosave flag.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private boolean autoSave = true;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(new Location(this, x, y, z)));
		}
		return blocks.get(key);
	}

	public Block getBlockAt(Location l) {
		return getBlockAt((int) Math.floor(l.getX()), (int) Math.floor(l.getY()), (int) Math.floor(l.getZ()));
	}

	public List<Block> getBlocks() {
		// Bukkit's World has no such list of all blocks; this copies only the blocks looked up so
		// far.
		return new ArrayList<Block>(blocks.values());
	}

	public boolean isAutoSave() {
		return autoSave;
	}

	public void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}

	public <T extends Entity> T spawn(Location l, Class<T> type) {
		try {
			T e = type.getDeclaredConstructor().newInstance();
			e.teleport(l);
			entities.add(e);
			return e;
		} catch (ReflectiveOperationException x) {
			throw new IllegalArgumentException(x);
		}
	}

	public List<Entity> getEntities() {
		return entities;
	}
}
