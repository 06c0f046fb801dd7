// Stand-in for the Minecraft server's console: loads the plug-in from plugin.yml and acts out players from action lines.
package host;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost {
	public final Server server;
	private final World world = new World("world");
	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();

	public ConsoleHost(File folder, PrintStream out) throws Exception {
		server = new Server(out);
		server.worlds.add(world);
		// Only main, name and each command's usage are read from plugin.yml; the real server also
		// requires a version and reads permissions and dependencies.
		Map<String, Object> yml = new Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
		String main = (String) yml.get("main");
		JavaPlugin plugin = (JavaPlugin) new PluginLoader(main.substring(0, main.lastIndexOf('.') + 1))
				.loadClass(main).getDeclaredConstructor().newInstance();
		@SuppressWarnings("unchecked")
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
			commands.put(c.getKey().toLowerCase(), new Command(c.getKey(), (String) c.getValue().get("usage"), plugin));
		}
		plugin.init(new File(folder, "plugins/" + yml.get("name")), commands);
		server.plugin = plugin;
		plugin.onEnable();
	}

	/** Loads the plug-in's own classes afresh for each server, as the server's plug-in class loader does. */
	private static class PluginLoader extends ClassLoader {
		private final String prefix;

		PluginLoader(String prefix) {
			super(ConsoleHost.class.getClassLoader());
			this.prefix = prefix;
		}

		protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith(prefix)) {
				return super.loadClass(name, resolve);
			}
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in == null) {
						throw new ClassNotFoundException(name);
					}
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						b.write(buf, 0, n);
					}
					c = defineClass(name, b.toByteArray(), 0, b.size());
				} catch (java.io.IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
			return c;
		}
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		ConsoleHost host = new ConsoleHost(new File(args.length > 0 ? args[0] : "run"), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; !host.server.stopped && (line = in.readLine()) != null;) {
			host.act(line);
		}
	}

	public Player player(String name) {
		return server.players.get(name);
	}

	private Block block(String[] w, int i) {
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	private void dispatch(CommandSender sender, String text) {
		String[] w = text.trim().split(" +");
		Command c = commands.get(w[0].toLowerCase());
		if (c == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			c.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
		}
	}

	/** Carries out one action line, as described in the README. */
	public void act(String line) {
		String[] w = line.trim().split(" +");
		PluginManager pm = Bukkit.getPluginManager();
		try {
			switch (w[0]) {
			case "":
				return;
			case "join":
				boolean op = w.length > 2 && w[2].equals("op");
				Player joined = new Player(w[1], op, w.length > 2 && !op ? w[2].split(",") : new String[0]);
				joined.teleport(new Location(world, 0.5, 64, 0.5));
				server.players.put(w[1], joined);
				return;
			case "console":
				dispatch(server.console, line.trim().substring(8));
				return;
			case "explode":
				Location l = block(w, 1).getLocation();
				List<Block> near = new ArrayList<Block>();
				for (Block b : world.getBlocks()) {
					Location o = b.getLocation();
					double dx = o.getX() - l.getX(), dy = o.getY() - l.getY(), dz = o.getZ() - l.getZ();
					// The explosion takes every non-air block within distance 2 of the given
					// block; a real Minecraft explosion picks blocks by rays from its power and
					// the blocks' resistance, not by a fixed sphere.
					if (b.getType() != Material.AIR && dx * dx + dy * dy + dz * dz <= 4) {
						near.add(b);
					}
				}
				EntityExplodeEvent ex = pm.callEvent(new EntityExplodeEvent(near));
				for (Block b : ex.isCancelled() ? new ArrayList<Block>() : ex.blockList()) {
					b.setType(Material.AIR);
				}
				return;
			case "tick":
				// Ticks run only when an action line asks for them, each one scheduler step with
				// no waiting; a real server ticks about 20 times a second by itself.
				for (int i = Integer.parseInt(w[1]); i > 0 && !server.stopped; i--) {
					server.scheduler.tick();
				}
				return;
			case "look":
				server.out.println("[look " + w[1] + "] " + player(w[1]));
				return;
			case "block":
				server.out.println("[block] " + block(w, 1));
				return;
			case "entities":
				for (Entity e : world.getEntities()) {
					server.out.println("[entity] " + e);
				}
				return;
			}
			Player p = player(w[0]);
			if (p == null) {
				server.out.println("[host] unknown action or player: " + line);
			} else if (w[1].startsWith("/")) {
				String text = line.trim().substring(w[0].length()).trim();
				if (!pm.callEvent(new PlayerCommandPreprocessEvent(p, text)).isCancelled()) {
					dispatch(p, text.substring(1));
				}
			} else {
				playerAction(p, w, line.trim().split(" +", 3));
			}
		} catch (Exception e) {
			server.out.println("[host] " + line + ": " + e);
		}
	}

	private void playerAction(Player p, String[] w, String[] rest) {
		PluginManager pm = Bukkit.getPluginManager();
		switch (w[1]) {
		case "chat":
			if (!pm.callEvent(new PlayerChatEvent(p, rest[2])).isCancelled()) {
				for (Player all : server.players.values()) {
					all.sendMessage("<" + p.getName() + "> " + rest[2]);
				}
			}
			return;
		case "goto":
			World to = w.length == 6 || w.length == 8 ? Bukkit.getWorld(w[w.length - 1]) : world;
			p.teleport(new Location(to, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					w.length > 6 ? Float.parseFloat(w[5]) : 0, w.length > 6 ? Float.parseFloat(w[6]) : 0));
			return;
		case "gamemode":
			p.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
			return;
		case "sign":
			Block sign = block(w, 2);
			sign.setType(Material.WALL_SIGN);
			String[] lines = Arrays.copyOf(rest[2].split(" ", 4)[3].split("\\|", -1), 4);
			for (int i = 0; i < 4; i++) {
				lines[i] = lines[i] == null ? "" : lines[i];
			}
			if (!pm.callEvent(new SignChangeEvent(sign, p, lines)).isCancelled()) {
				org.bukkit.block.Sign state = sign.getState();
				for (int i = 0; i < 4; i++) {
					state.setLine(i, lines[i]);
				}
				state.update();
			}
			return;
		case "place":
			Block placed = block(w, 2);
			if (!pm.callEvent(new BlockPlaceEvent(placed, p)).isCancelled()) {
				placed.setType(Material.valueOf(w[5].toUpperCase()));
			}
			return;
		case "break":
			Block broken = block(w, 2);
			if (!pm.callEvent(new BlockBreakEvent(broken, p)).isCancelled()) {
				broken.setType(Material.AIR);
			}
			return;
		case "click":
			pm.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			return;
		case "slot":
			pm.callEvent(new InventoryClickEvent(p, p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory(),
					Integer.parseInt(w[2])));
			return;
		case "hit":
			pm.callEvent(new EntityDamageByEntityEvent(player(w[2])));
			return;
		case "die":
			p.setKiller(w.length > 2 ? player(w[2]) : null);
			PlayerDeathEvent death = pm.callEvent(new PlayerDeathEvent(p, p.getName() + " died"));
			if (death.getDeathMessage() != null) {
				Bukkit.broadcastMessage(death.getDeathMessage());
			}
			return;
		}
		server.out.println("[host] unknown action: " + String.join(" ", w));
	}
}
