/*
 * Plays rounds with USE: true against a live MySQL-protocol database and reads the Stats table
 * directly to check kills, deaths, points, the /stats output, the win and restart at round end,
 * and the stats hologram. Each test drops Stats first, so the plug-in has to create the table on
 * enable.
 */
package me.selvevia.aurarel;

import static me.selvevia.aurarel.Spiel.PR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Needs the MariaDB that mariadb.sh starts, with database, user and password "aura".
 */
class StatsTest {
	/**
	 * Given as runde's extra text, so it is merged into the generated config.yml.
	 */
	static final String SQL = "MySQL: {USE: true, Database: aura, User: aura, Password: aura}";
	@TempDir
	File dir;

	static Connection db() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/aura", "aura", "aura");
	}

	@BeforeEach
	void leereTabelle() throws Exception {
		try (Connection c = db()) {
			c.createStatement().executeUpdate("DROP TABLE IF EXISTS Stats");
		}
	}

	/**
	 * Gives "kills deaths points" of the player's row, or "none" when there is no row.
	 */
	static String zeile(Spiel s, String name) throws Exception {
		try (Connection c = db(); PreparedStatement st = c.prepareStatement("SELECT KILLS, DEATHS, POINTS FROM Stats WHERE UUID = ?")) {
			st.setString(1, s.host.player(name).getUniqueId().toString());
			ResultSet rs = st.executeQuery();
			return rs.next() ? rs.getInt(1) + " " + rs.getInt(2) + " " + rs.getInt(3) : "none";
		}
	}

	@Test
	void statsShowKillsDeathsKdAndPoints() throws Exception {
		Spiel s = Spiel.runde(dir, 2, SQL);
		s.join("alice", "bob");
		// alice kills bob: alice gets 1 kill and 20 points, bob 1 death.
		String out = s.act("bob die alice", "alice /stats", "bob /aura stats");
		// With zero deaths KD prints 0, with one death and no kills 0.0.
		assertTrue(out.contains("[to alice] §bKills: §a1\n[to alice] §bDeaths: §a0\n[to alice] §bKD: §a0\n"
				+ "[to alice] §bPoints: §a20\n"));
		assertTrue(out.contains("[to bob] §bKills: §a0\n[to bob] §bDeaths: §a1\n[to bob] §bKD: §a0.0\n"
				+ "[to bob] §bPoints: §a0\n"));

		// Without a database, /stats reaches the command but only its usage line comes back.
		s = new Spiel(new File(dir, "ohne"), null);
		s.act("join alice");
		assertEquals("[PlayerCommandPreprocessEvent] allowed\n[to alice] /stats\n", s.act("alice /stats"));
	}

	@Test
	void deathCountsAndTheLastPlayerWins() throws Exception {
		Spiel s = Spiel.runde(dir, 2, SQL);
		s.join("alice", "bob", "carol");
		// carol dies without killer, then a hit on her is cancelled because she is no longer
		// alive; bob is killed by alice.
		String out = s.act("carol die", "alice hit carol", "bob die alice");
		assertEquals("0 1 0", zeile(s, "carol"));
		assertEquals("0 1 0", zeile(s, "bob"));
		// One kill gives 20 points, as in statsShowKillsDeathsKdAndPoints.
		assertEquals("1 0 20", zeile(s, "alice"));
		assertTrue(out.contains("[to admin] " + PR + "carol ist gestorben.\n"));
		assertTrue(out.contains("[to alice] " + PR + "bob ist gestorben.\n"));
		// The host's default death message is replaced, so "carol died" is never broadcast.
		assertFalse(out.contains("carol died"));
		// alice is the last one alive and wins, and the server stop is announced for 10 seconds.
		assertTrue(out.contains("[to carol] " + PR + "alice hat die Runde gewonnen!\n[to carol] " + PR
				+ "Der Server Restartet in 10 Sekunden!"));
		assertTrue(out.contains("[EntityDamageByEntityEvent] cancelled"));
		assertTrue(s.act("look admin").contains("tab §cRESTART / §6EXAMPLE.COM"));
		// 10 seconds are 200 ticks: after 199 the server still runs, the 200th stops it.
		s.act("tick 199");
		assertFalse(s.host.server.stopped);
		assertTrue(s.act("tick 1").contains("[console] Stopping the server"));
		assertTrue(s.host.server.stopped);
	}

	@Test
	void signJoinCreatesTheRowAndShowsTheHologram() throws Exception {
		Spiel s = Spiel.runde(dir, 2, SQL);
		String out = s.join("alice") + s.act("entities");
		// Joining by the sign creates the row with zeros.
		assertEquals("0 0 0", zeile(s, "alice"));
		// Four lines stand at the Holo point x 50, 0.25 apart, top first.
		assertTrue(out.contains("[entity] §cKills: §a0 at world 50.0 69.75 0.0\n[entity] §cDeaths: §a0 at world 50.0 69.5 0.0\n"
				+ "[entity] §cPoints: §a0 at world 50.0 69.25 0.0\n[entity] §cK/D: §a0 at world 50.0 69.0 0.0\n"));
		s.act("join bob aura.cmd");
		// A row with 3 kills, 2 deaths and 60 points is put in before bob's join, so the hologram
		// must read it and not create a new one.
		try (Connection c = db(); PreparedStatement st = c.prepareStatement("INSERT INTO Stats VALUES (?, 3, 2, 60)")) {
			st.setString(1, s.host.player("bob").getUniqueId().toString());
			st.executeUpdate();
		}
		// K/D 1.5 is 3 kills divided by 2 deaths.
		assertTrue((s.join("bob") + s.act("entities")).contains("[entity] §cKills: §a3 at world 50.0 69.75 0.0\n"
				+ "[entity] §cDeaths: §a2 at world 50.0 69.5 0.0\n[entity] §cPoints: §a60 at world 50.0 69.25 0.0\n"
				+ "[entity] §cK/D: §a1.5 at world 50.0 69.0 0.0\n"));
	}
}
