/*
 * Plugin entry point that loads settings from config.yml into static fields and sets up the round.
 * onEnable must store the instance in m before loadcfg, which reads the config through m, and it
 * sets status to Lobby. It then may start a sign refresher, connects to MySQL when enabled,
 * enchants the shared kit items and registers command executors. Other classes read the prefix,
 * messages, player limits and kit ItemStacks from these statics, and Gamestatus overwrites m7 and
 * m10 with filled-in countdown text.
 */
package me.selvevia.aurarel;

import java.io.IOException;

import me.selvevia.aurarel.commands.Aura;
import me.selvevia.aurarel.commands.Stats;
import me.selvevia.aurarel.listeners.BlockListener;
import me.selvevia.aurarel.listeners.Register;
import me.selvevia.aurarel.sql.MySQL;
import me.selvevia.aurarel.utils.Locations;
import me.selvevia.aurarel.utils.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {


	/**
	 * Chat prefix plus MySQL, BungeeCord and MOTD settings, all filled by loadcfg; the MOTD
	 * strings have & color codes already translated.
	 */
	public static String pr, Host, User, Passwort, Datenbank, MotdLobby, MotdIngame, MotdRestart;
	public static boolean SQL, BungeeCord;
	/**
	 * m1 to m25 hold Message.1 to Message.25 in the same numbering, and sm holds Servername, which
	 * Gamestatus puts into every tab list header.
	 */
	public static String m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15, m16, m17, m18, m19, m20, m21,
			m22, m23, m24, m25, sm;
	/**
	 * Minimum player count; the lobby countdown only advances while Lists.on holds at least this
	 * many.
	 */
	public static int min;

	/**
	 * Current phase, read by each Gamestatus repeating task to decide whether to act; onEnable
	 * starts it at Lobby.
	 */
	public static Gamestatus status;

	/**
	 * This plugin instance, used to own scheduled tasks and to reach the config.
	 */
	public static Main m;

	public static MySQL mysql;

	/**
	 * Kit that Gamestatus puts into each player's armor slots and hotbar slots 0 to 8 when the
	 * lobby countdown reaches zero.
	 */
	public static ItemStack helm = new ItemStack(Material.IRON_HELMET);
	public static ItemStack brust = new ItemStack(Material.IRON_CHESTPLATE);
	public static ItemStack hose = new ItemStack(Material.IRON_LEGGINGS);
	public static ItemStack schuhe = new ItemStack(Material.IRON_BOOTS);
	public static ItemStack slot1 = new ItemStack(Material.STICK, 1);
	public static ItemStack slot2 = new ItemStack(Material.ENDER_PEARL, 32);
	public static ItemStack slot3 = new ItemStack(Material.SNOW_BALL, 16);
	public static ItemStack slot4 = new ItemStack(Material.PUMPKIN_PIE, 20);
	public static ItemStack slot5 = new ItemStack(Material.GOLDEN_APPLE);
	public static ItemStack slot6 = new ItemStack(Material.MONSTER_EGG, 1, (short) 50);
	public static ItemStack slot7 = new ItemStack(Material.POTION, 1, (short) 8229);
	public static ItemStack slot8 = new ItemStack(Material.POTION, 1, (short) 16418);
	public static ItemStack slot9 = new ItemStack(Material.FISHING_ROD, 1);

	/**
	 * Maximum player count, shown after the slash on the join sign.
	 */
	public static int max;
	public static String m26;

	public void onEnable() {
		try {
		       Metrics metrics = new Metrics(this);
		       metrics.start();
		    } catch (IOException e) {
		      e.printStackTrace();
		    }


		// Must come before loadcfg, since loadcfg reads the config through m and would throw while
		// it is unset.
		m = this;

		status = Gamestatus.Lobby;

		Register.register();

		loadcfg();

		// The catch covers only the scheduling; run() executes on later ticks after onEnable
		// returns, so exceptions thrown there do not reach it.
		try {
			if (BungeeCord == false) {
				// With BungeeCord off, the sign is refreshed every 10 ticks, starting 10 ticks
				// after enable.
				Bukkit.getScheduler().scheduleSyncRepeatingTask(m, new Runnable() {

					@Override
					public void run() {
						Location loc = Locations.getLocation("Sign", false);
						// The world is looked up again by name on each run.
						Block block = Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc);
						Sign sign = (Sign) block.getState();
						sign.setLine(0, "§c» " + Main.pr + " §c«");
						sign.setLine(1, BlockListener.MOTD);
						// The third line shows players in Lists.leben over max, e.g. 5/20 with
						// five entries and the default max of 20.
						sign.setLine(2, Lists.leben.size() + "§8/§r" + max);
						sign.setLine(3, "§c» " + Main.pr + " §c«");
						sign.update();

					}
				}, 10L, 10L);
			}
		} catch (Exception e) {
			System.out.println(pr + "Sign is not Configured yet.");
		}

		// Connects only when MySQL.USE is true, which also decides below whether the Stats command
		// gets an executor.
		if (SQL) {
			ConnectMySQL();
		} else {
			Bukkit.getConsoleSender().sendMessage(Main.pr + "§cMySQL == false.");

		}

		// addUnsafeEnchantment accepts levels above the normal maximum, such as 10 here.
		schuhe.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 10);
		slot1.addUnsafeEnchantment(Enchantment.KNOCKBACK, 4);

		// Both the start and Stats commands use a Stats executor; Stats is bound only when SQL is
		// on.
		getCommand("start").setExecutor(new Stats());
		getCommand("aura").setExecutor(new Aura());
		if (SQL) {
			getCommand("Stats").setExecutor(new Stats());
		}

		// Autosave is turned off for the arena's world so it is not saved automatically during
		// play; a missing world is caught and only logged.
		if (Locations.getLocation("Arena", false) != null) {

			try {
				String w = Locations.getLocation("Arena", false).getWorld().getName();
				getServer().getWorld(w).setAutoSave(false);
			} catch (Exception e) {
				System.out.println(pr + "Arenen-Welt konnte nicht gefunden werden!");
			}
		}
	}

	public void onDisable() {

	}

	/**
	 * Registers defaults first so each getString, getInt and getBoolean below falls back to them
	 * for keys missing from the file, then saves the file with the defaults copied in.
	 */
	public void loadcfg() {
		m.getConfig().addDefault("Players.Max", 20);
		m.getConfig().addDefault("MySQL.USE", false);
		m.getConfig().addDefault("MySQL.Database", "ExampleDatabase");
		m.getConfig().addDefault("MySQL.User", "root");
		m.getConfig().addDefault("MySQL.Password", "test123");
		m.getConfig().addDefault("MySQL.Host", "localhost");
		m.getConfig().addDefault("BungeeCord", true);
		m.getConfig().addDefault("Players.Min", 8);
		m.getConfig().addDefault("Prefix", "&8[&3The&bAura&8] &a");
		m.getConfig().addDefault("Message.1", "%Player% hat die Runde betreten.");
		m.getConfig().addDefault("Message.2", "Du bist Spectator da die Runde bereits gestartet ist.");
		m.getConfig().addDefault("Message.3", "%Player% hat die Runde verlassen.");
		m.getConfig().addDefault("Message.4", "Du hast den Lobby-Spawn gesetzt.");
		m.getConfig().addDefault("Message.5", "Du hast den Hologram-Spawn gesetzt.");
		m.getConfig().addDefault("Message.6", "Runde startet...");
		m.getConfig().addDefault("Servername", "&6EXAMPLE.COM");
		m.getConfig().addDefault("Message.7", "Die Runde startet in %time% Sekunden.");
		m.getConfig().addDefault("Message.8", "Die Runde hat bereits gestartet.");
		m.getConfig().addDefault("Message.9", "Du hast das Spiel gestartet.");
		m.getConfig().addDefault("Message.10", "Die Schutzzeit endet in %time% Sekunden.");
		m.getConfig().addDefault("Message.11", "Die Runde ist gestartet.");
		m.getConfig().addDefault("Message.12", "%Player% ist gestorben.");
		m.getConfig().addDefault("Message.13", "%Player% wurde von %Killer% getötet.");
		m.getConfig().addDefault("Message.14", "Du hast keinen Zugriff auf den Befehl.");
		m.getConfig().addDefault("Message.15", "Du hast den Spectator-Point gesetzt!");
		m.getConfig().addDefault("Message.16", "Du hast den Spectator-Point gesetzt!");
		m.getConfig().addDefault("Message.17", "Du hast Arena-Spawn gesetzt.");
		m.getConfig().addDefault("Message.18", "Ungültige Angabe!");
		m.getConfig().addDefault("Message.19", "Überlebende Spieler:");
		m.getConfig().addDefault("Message.20", "%Player% hat die Runde gewonnen!");
		m.getConfig().addDefault("Message.21", "Der Server Restartet in 10 Sekunden!");
		m.getConfig().addDefault("Message.22", "Teleportation zum Spawn in 10 Sekunden!");
		m.getConfig().addDefault("Message.23", "Du hast den EndSpawn gesetzt!");
		m.getConfig().addDefault("Message.24", "Die Runde ist voll!");
		m.getConfig().addDefault("Message.25", "Es werden weitere %dif% Spieler benötigt.");
		m.getConfig().addDefault("Message.26", "Du hast die Runde gestartet.");

		m.getConfig().addDefault("MOTD.Lobby", "&0[&aLobby&0]");
		m.getConfig().addDefault("MOTD.InGame", "&0[&cInGame&0]");
		m.getConfig().addDefault("MOTD.Restart", "&0[&4Restart&0]");

		MotdLobby = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("MOTD.Lobby"));
		MotdIngame = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("MOTD.InGame"));
		MotdRestart = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("MOTD.Restart"));

		// & color codes in each message become section-sign codes, so the text reads as it will
		// appear in chat.
		m1 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.1"));
		m2 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.2"));
		m3 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.3"));
		m4 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.4"));
		m5 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.5"));
		m6 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.6"));
		m7 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.7"));
		m8 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.8"));
		m9 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.9"));
		m10 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.10"));
		m11 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.11"));
		m12 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.12"));
		m13 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.13"));
		m14 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.14"));
		m15 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.15"));
		m16 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.16"));
		m17 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.17"));
		m18 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.18"));
		m19 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.19"));
		m20 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.20"));
		m21 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.21"));
		m22 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.22"));
		m23 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.23"));
		m24 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.24"));
		m25 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.25"));
		m26 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.26"));
		pr = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Prefix"));
		sm = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Servername"));

		// Without these keys in the file, max and min come out as the defaults 20 and 8.
		max = m.getConfig().getInt("Players.Max");
		min = m.getConfig().getInt("Players.Min");

		SQL = m.getConfig().getBoolean("MySQL.USE");
		Datenbank = m.getConfig().getString("MySQL.Database");
		User = m.getConfig().getString("MySQL.User");
		Passwort = m.getConfig().getString("MySQL.Password");
		Host = m.getConfig().getString("MySQL.Host");
		BungeeCord = m.getConfig().getBoolean("BungeeCord");

		// copyDefaults(true) makes saveConfig write every default key into the file; the call on
		// the next line only reads that setting back.
		m.getConfig().options().copyDefaults(true);
		m.getConfig().options().copyDefaults();
		m.saveConfig();

		Bukkit.getConsoleSender().sendMessage(Main.pr + "Config loaded sucessfully.");

	}

	/**
	 * Called only from onEnable when SQL is true, using the credentials loadcfg read.
	 */
	public void ConnectMySQL() {
		mysql = new MySQL(Host, Datenbank, User, Passwort);
		// Creates a Stats table with UUID, KILLS, DEATHS and POINTS columns; IF NOT EXISTS leaves
		// an existing table untouched on later enables.
		mysql.update("CREATE TABLE IF NOT EXISTS Stats(UUID varchar(64), KILLS int, DEATHS int, POINTS int);");
	}
}
