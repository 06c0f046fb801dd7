/*
 * Acts out /start, /aura and the settings menu through Spiel and checks the messages, levels and
 * saved points they produce.
 */
package me.selvevia.aurarel;

import static me.selvevia.aurarel.Spiel.PR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
	@TempDir
	File dir;

	@Test
	void startShortensTheLobbyToThree() throws Exception {
		Spiel s = Spiel.runde(dir, 2, "");
		s.join("alice");
		String out = s.act("alice /start", "alice /start", "tick 20", "look alice");
		// The second /start must not repeat the success message, so the line is counted exactly
		// once.
		assertEquals(1, RoundTest.count(out, "[to alice] " + PR + "Du hast das Spiel gestartet."));
		// The level carries the lobby countdown; after /start and 20 ticks the test expects 3.
		assertTrue(out.contains("level 3"));
		s.join("bob");
		// 100 ticks, five seconds, pass the shortened lobby, so bob's /start finds a running round
		// and the console is refused for not being a player.
		out = s.act("tick 100", "bob /start", "console start");
		assertTrue(out.contains("[to bob] " + PR + "Die Runde hat bereits gestartet."));
		assertTrue(out.contains("[console] " + PR + "Du musst ein Spieler sein!"));
	}

	@Test
	void auraShowsHelpAndStartsTheLobbyAtTen() throws Exception {
		Spiel s = Spiel.runde(dir, 2, "");
		s.join("alice");
		// Spiel.join gives alice only aura.cmd, so /aura settings is refused, while plain /aura
		// prints the help lines and /aura start sets the lobby to 10.
		String out = s.act("alice /aura", "alice /aura start", "alice /aura settings", "tick 20", "look alice");
		assertTrue(out.contains("[to alice] §b§lCoded by ExampleDev\n[to alice] §c/aura settings\n[to alice] §c/aura start\n"
				+ "[to alice] §c/aura leave\n[to alice] §c/aura stats\n[to alice] §c/stats\n[to alice] §c/start\n"));
		assertTrue(out.contains("[to alice] /aura [settings|start|leave|stats]"));
		assertTrue(out.contains("[to alice] " + PR + "Du hast die Runde gestartet.\n[to alice] /aura"));
		assertTrue(out.contains("[to alice] " + PR + "Du hast keinen Zugriff auf den Befehl.\n[to alice] /aura"));
		assertTrue(out.contains("level 10"));
		// Once the lobby has been shortened, neither command sends its message again.
		out = s.act("alice /start", "alice /aura start");
		assertFalse(out.contains("Du hast die Runde gestartet."));
		assertFalse(out.contains("Zugriff"));
	}

	@Test
	void settingsMenuSetsEveryPointAndTheyStay() throws Exception {
		Spiel s = new Spiel(dir, null);
		String[] nachricht = { "Du hast den Lobby-Spawn gesetzt.", "Du hast Arena-Spawn gesetzt.",
				"Du hast den Spectator-Point gesetzt!", "Du hast den EndSpawn gesetzt!", "Du hast den Hologram-Spawn gesetzt." };
		s.act("join admin op");
		for (int i = 0; i < 5; i++) {
			// goto with x i, y 70, z 0, yaw 90 and pitch 10 uses the default world; the closed
			// menu shows as no open inventory in the look line.
			String out = s.act("admin goto " + i + " 70 0 90 10", "admin /aura settings", "admin slot " + i, "look admin");
			assertTrue(out.contains("[to admin] " + PR + nachricht[i]));
			assertTrue(out.contains("[InventoryClickEvent] cancelled"));
			assertFalse(out.contains("open "));
		}
		// A fresh folder has its own config, and bob without op lacks the permission for the menu.
		s = new Spiel(new File(dir, "andere"), null);
		assertTrue(s.act("join bob", "bob /aura settings").contains("[to bob] " + PR + "Du hast keinen Zugriff auf den Befehl."));

		// Reopening the first folder reloads the points the admin saved; clicking the join sign
		// teleports alice to the Lobby point from slot 0, at x 0 with yaw 90 and pitch 10 kept.
		s = new Spiel(dir, null);
		assertFalse(s.host.server.getWorld("world").isAutoSave());
		String out = s.act("join alice aura.sign", "alice sign 9 65 0 [Aura]|||", "alice click 9 65 0");
		assertTrue(out.contains("[teleport alice] world 0.0 70.0 0.0 90.0 10.0"));
	}
}
