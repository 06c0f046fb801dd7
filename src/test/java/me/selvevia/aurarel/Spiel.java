package me.selvevia.aurarel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.ConsoleHost;

/**
 * Drives the console host with action lines, as a user does, and returns what they printed.
 */
class Spiel {
	static final String PR = "§8[§3The§bAura§8] §a";
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final ConsoleHost host;

	Spiel(File dir, String config) throws Exception {
		if (config != null) {
			File f = new File(dir, "plugins/Aura/config.yml");
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		host = new ConsoleHost(dir, new PrintStream(out, true, "UTF-8"));
	}

	/**
	 * BungeeCord off, Max 3, the points Lobby, Arena, Spectator, End and Holo at x 10, 20, 30, 40
	 * and 50, and a join sign at 0 65 0 written by the op admin.
	 */
	static Spiel runde(File dir, int min, String extra) throws Exception {
		StringBuilder c = new StringBuilder("BungeeCord: false\nPlayers: {Min: " + min + ", Max: 3}\n" + extra
				+ "\nLocations:\n");
		String[] punkte = { "Lobby", "Arena", "Spectator", "End", "Holo" };
		for (int i = 0; i < punkte.length; i++) {
			c.append("  " + punkte[i] + ": {world: world, x: " + (10 * i + 10) + ", y: 70, z: 0}\n");
		}
		Spiel s = new Spiel(dir, c.toString());
		s.act("join admin op", "admin sign 0 65 0 [Aura]|||");
		return s;
	}

	String act(String... lines) {
		out.reset();
		for (String line : lines) {
			host.act(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * Each player comes online with aura.cmd, unless already there, and clicks the join sign, one
	 * tick after the other.
	 */
	String join(String... names) {
		StringBuilder lines = new StringBuilder();
		for (String n : names) {
			lines.append((host.player(n) == null ? "join " + n + " aura.cmd\n" : "") + n + " click 0 65 0\ntick 1\n");
		}
		return act(lines.toString().split("\n"));
	}
}
