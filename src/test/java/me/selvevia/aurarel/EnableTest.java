/*
 * Starts the plug-in on empty or prepared folders and checks the default config.yml, the console
 * lines of enabling, the bound commands and the world's autosave flag.
 */
package me.selvevia.aurarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableTest {
	@TempDir
	File dir;

	@Test
	void enableWritesEveryDefaultAndBindsTheCommands() throws Exception {
		// No config is written first, so onEnable has to create config.yml with every default
		// checked below.
		Spiel s = new Spiel(dir, null);
		String cfg = new String(Files.readAllBytes(new File(dir, "plugins/Aura/config.yml").toPath()),
				StandardCharsets.UTF_8);
		for (String key : new String[] { "Max: 20", "Min: 8", "USE: false", "Database: ExampleDatabase", "User: root",
				"Password: test123", "Host: localhost", "BungeeCord: true", "Prefix: '&8[&3The&bAura&8] &a'",
				"'1': '%Player% hat die Runde betreten.'", "'26': Du hast die Runde gestartet.",
				"Servername: '&6EXAMPLE.COM'", "Lobby: '&0[&aLobby&0]'", "Restart: '&0[&4Restart&0]'" }) {
			assertTrue(cfg.contains(key), key);
		}
		String out = new String(s.out.toByteArray(), StandardCharsets.UTF_8);
		assertTrue(out.contains("[console] " + Spiel.PR + "Config loaded sucessfully."));
		// The default USE: false means no database connection is tried, which the console reports.
		assertTrue(out.contains("[console] " + Spiel.PR + "§cMySQL == false."));
		assertTrue(s.act("join alice", "alice /aura").contains("[to alice] §c/aura settings\n[to alice] §c/aura start"));
		// Both commands refuse the console, one message each, so the count is 2.
		assertEquals(2, RoundTest.count(s.act("console start", "console aura"), "[console] " + Spiel.PR + "Du musst ein Spieler sein!"));
		// The default config has BungeeCord: true, and with it the world keeps autosaving.
		assertTrue(s.host.server.getWorld("world").isAutoSave());
	}

	@Test
	void withoutBungeeCordTheStatusSignIsKeptAndTheArenaIsNotAutosaved() throws Exception {
		Spiel s = Spiel.runde(dir, 2, "");
		// runde already stored 0 65 0 as the join sign, so a|b|c|d is written as given but
		// replaced by the status text within 10 ticks.
		String sign = s.act("admin sign 0 65 0 a|b|c|d", "block 0 65 0", "tick 10", "block 0 65 0");
		assertTrue(sign.contains("[block] WALL_SIGN | a | b | c | d\n"));
		assertTrue(sign.contains("[block] WALL_SIGN | §c» " + Spiel.PR + " §c« | §8[§aLobby§8] | 0§8/§r3"));
		assertFalse(s.host.server.getWorld("world").isAutoSave());
	}
}
