// Stand-in for Bukkit's Sign state: a snapshot of a sign's lines, written back by update.
package org.bukkit.block;

public class Sign {
	private final Block block;
	private final String[] lines;

	Sign(Block block) {
		this.block = block;
		lines = block.lines.clone();
	}

	public String getLine(int i) {
		return lines[i];
	}

	public void setLine(int i, String line) {
		lines[i] = line;
	}

	public boolean update(boolean force) {
		block.lines = lines.clone();
		return true;
	}

	public boolean update() {
		return update(false);
	}
}
