// Stand-in for Bukkit's scheduler, driven tick by tick by the console host.
package org.bukkit.scheduler;

import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private long tick;
	private int ids;
	private final TreeSet<Task> tasks = new TreeSet<Task>();

	private static class Task implements Comparable<Task> {
		final int id;
		final long period;
		final Runnable run;
		long due;

		Task(int id, long due, long period, Runnable run) {
			this.id = id;
			this.due = due;
			this.period = period;
			this.run = run;
		}

		public int compareTo(Task o) {
			return due != o.due ? Long.compare(due, o.due) : Integer.compare(id, o.id);
		}
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(++ids, tick + Math.max(1, delay), period, task));
		return ids;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	public void cancelTask(int id) {
		for (Task t : tasks) {
			if (t.id == id) {
				tasks.remove(t);
				return;
			}
		}
	}

	public void tick() {
		tick++;
		while (!tasks.isEmpty() && tasks.first().due <= tick) {
			Task t = tasks.pollFirst();
			// A period of zero runs only once here, whereas Bukkit's scheduler repeats such a task
			// every tick.
			if (t.period > 0) {
				t.due += t.period;
				tasks.add(t);
			}
			try {
				t.run.run();
			} catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage("Task #" + t.id + " generated an exception: " + e);
			}
		}
	}
}
