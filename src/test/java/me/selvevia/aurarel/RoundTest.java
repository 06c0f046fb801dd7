/*
 * Plays whole rounds through Spiel: joining by sign, the lobby and protection countdowns,
 * spectators, leaving and the reset after the last player. Each test starts from runde's config
 * with Max 3 and points at x 10 to 50, and times are given in ticks, 20 to a second.
 */
package me.selvevia.aurarel;

import static me.selvevia.aurarel.Spiel.PR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RoundTest {
	@TempDir
	File dir;

	/**
	 * The limit -1 keeps trailing empty pieces, so occurrences are pieces minus one: "xax" split
	 * on "a" gives 2 pieces, 1 hit. Pattern.quote is needed because the lines hold regex signs
	 * such as [ and |.
	 */
	static int count(String out, String line) {
		return out.split(java.util.regex.Pattern.quote(line), -1).length - 1;
	}

	@Test
	void joinSignNeedsAuraSign() throws Exception {
		Spiel s = new Spiel(dir, "Players: {Max: 3}");
		// alice has aura.sign, so her lowercase [aura] still becomes a join sign; bob lacks it, so
		// his sign stays as written.
		String out = s.act("join alice aura.sign", "join bob", "alice sign 0 65 0 [aura]|||", "bob sign 1 65 0 [Aura]|x||",
				"block 0 65 0", "block 1 65 0");
		assertTrue(out.contains("[block] WALL_SIGN | §c» " + PR + " §c« | §8[§aLobby§8] | 0§8/§r3 | §c» " + PR + " §c«\n"));
		assertTrue(out.contains("[block] WALL_SIGN | [Aura] | x |  | \n"));
		assertTrue(new String(Files.readAllBytes(new File(dir, "plugins/Aura/config.yml").toPath()), StandardCharsets.UTF_8)
				.contains("Sign:\n    world: world\n    x: 0.0\n    y: 65.0\n    z: 0.0\n"));
	}

	@Test
	void joinByTheSignSavesTheInventoryUntilTheRoundIsFull() throws Exception {
		Spiel s = Spiel.runde(dir, 2, "");
		// Creative mode and a stone in slot 3 show that joining sets survival and clears the
		// inventory after saving it.
		s.act("join alice aura.cmd", "alice gamemode creative");
		s.host.player("alice").getInventory().setItem(3, new ItemStack(Material.STONE));
		String out = s.act("alice click 0 65 0", "tick 20", "look alice");
		assertTrue(out.contains("[to alice] " + PR + "alice hat die Runde betreten."));
		assertTrue(out.contains("[teleport alice] world 10.0 70.0 0.0"));
		assertTrue(out.contains("SURVIVAL level 120"));
		assertTrue(out.contains("inventory []"));
		// Max is 3, so alice, bob and carol fill the round and dave is refused with no join
		// message.
		out = s.join("bob", "carol", "dave");
		assertTrue(out.contains("[to alice] " + PR + "carol hat die Runde betreten."));
		assertTrue(out.contains("[to dave] " + PR + "Die Runde ist voll!"));
		assertFalse(out.contains("dave hat die Runde betreten."));
	}

	@Test
	void afterTheLobbyTheSignMakesASpectator() throws Exception {
		Spiel s = Spiel.runde(dir, 2, "");
		s.join("alice", "bob");
		// /start and 100 ticks end the shortened lobby, so carol, joining later, becomes a
		// spectator.
		s.act("alice /start", "tick 100", "join carol aura.cmd");
		s.host.player("carol").getInventory().setItem(3, new ItemStack(Material.STONE));
		String out = s.join("carol") + s.act("look carol");
		// x 30 is the Spectator point, the third of runde's points.
		assertTrue(out.contains("[teleport carol] world 30.0 70.0 0.0"));
		assertTrue(out.contains("[to carol] " + PR + "Du bist Spectator da die Runde bereits gestartet ist."));
		assertTrue(out.contains("allowFlight true"));
		assertTrue(out.contains("inventory [0=COMPASS x1 \"§cTeleporter\" {ARROW_DAMAGE=0} [HIDE_ENCHANTS]]"));
		// Leaving sends carol to the End point at x 40 and gives back the stone saved in slot 3.
		assertTrue(s.act("carol /aura leave", "look carol").contains("[teleport carol] world 40.0 70.0 0.0"));
		assertTrue(s.act("look carol").contains("allowFlight false\ntab   /  \ninventory [3=STONE x1]"));
	}

	@Test
	void lobbyCountdownWaitsForMinThenHandsOutTheKit() throws Exception {
		// With Min 3 the two players hear twice in 600 ticks that one more is needed, and the
		// level stays at 120.
		Spiel s = Spiel.runde(dir, 3, "");
		String out = s.join("alice", "bob") + s.act("tick 600", "look alice");
		for (String p : new String[] { "alice", "bob" }) {
			assertEquals(2, count(out, "[to " + p + "] " + PR + "Es werden weitere 1 Spieler benötigt."));
		}
		assertTrue(out.contains("level 120"));
		out = s.join("carol") + s.act("tick 20", "look carol");
		assertTrue(out.contains("[to carol] " + PR + "Die Runde startet in 120 Sekunden."));
		assertTrue(out.contains("tab §aLobby §8| §c120 / §6EXAMPLE.COM"));
		// 2400 ticks are 120 seconds, the whole lobby, so every announced second must appear and
		// the last one only once.
		out = s.act("tick 2400", "look alice");
		for (int t : new int[] { 90, 60, 30, 15, 10, 5, 4, 3, 2, 1 }) {
			assertTrue(out.contains("[to alice] " + PR + "Die Runde startet in " + t + " Sekunden."));
		}
		assertEquals(1, count(out, "[to alice] " + PR + "Die Runde startet in 1 Sekunden."));
		// x 20 is the Arena point, where the round starts with the kit below.
		assertTrue(out.contains("[teleport bob] world 20.0 70.0 0.0"));
		assertTrue(out.contains("[to bob] " + PR + "Runde startet..."));
		assertTrue(out.contains("inventory [0=STICK x1 {KNOCKBACK=4}, 1=ENDER_PEARL x32, 2=SNOW_BALL x16, "
				+ "3=PUMPKIN_PIE x20, 4=GOLDEN_APPLE x1, 5=MONSTER_EGG:50 x1, 6=POTION:8229 x1, 7=POTION:16418 x1, "
				+ "8=FISHING_ROD x1]"));
		assertTrue(out.contains("armour [IRON_BOOTS x1 {PROTECTION_FALL=10}, IRON_LEGGINGS x1, IRON_CHESTPLATE x1, "
				+ "IRON_HELMET x1]"));
	}

	@Test
	void protectionCountdownEndsInGame() throws Exception {
		Spiel s = Spiel.runde(dir, 2, "");
		s.join("alice", "bob", "carol");
		// 640 ticks are 32 seconds, enough for the protection time; 25 is not among the announced
		// seconds.
		String out = s.act("alice /start", "tick 100", "tick 640", "look bob");
		for (int t : new int[] { 30, 20, 10, 5, 4, 3, 2, 1 }) {
			assertTrue(out.contains("[to bob] " + PR + "Die Schutzzeit endet in " + t + " Sekunden."));
		}
		assertFalse(out.contains("Die Schutzzeit endet in 25 Sekunden."));
		assertTrue(out.contains("[to bob] " + PR + "Die Runde ist gestartet."));
		assertTrue(out.contains("tab §aInGame §8| §c3 §cÜberlebende / §6EXAMPLE.COM"));
		// One death lowers the survivors in the tab list from 3 to 2.
		assertTrue(s.act("carol die", "tick 40", "look bob").contains("tab §aInGame §8| §c2 §cÜberlebende"));
	}

	@Test
	void leaveRestoresTheInventoryAndTheLastPlayerIsReset() throws Exception {
		Spiel s = Spiel.runde(dir, 2, "");
		s.act("join alice aura.cmd");
		s.host.player("alice").getInventory().setItem(3, new ItemStack(Material.STONE));
		s.host.player("alice").getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
		// Clicking the sign three times as alice must not overwrite the saved inventory, so her
		// stone and helmet still come back.
		s.join("alice", "alice", "bob");
		String out = s.act("alice /start", "tick 100", "alice /aura leave", "look alice");
		assertTrue(out.contains("[teleport alice] world 40.0 70.0 0.0"));
		// Armor is listed boots first, so the helmet is the fourth entry.
		assertTrue(out.contains("inventory [3=STONE x1]\narmour [null, null, null, IRON_HELMET x1]"));
		assertTrue(out.contains("tab   /  "));
		assertTrue(out.contains("[to bob] " + PR + "alice hat die Runde verlassen."));
		// bob is left alone, so the reset is announced; 200 ticks later he is at End with an empty
		// inventory.
		assertTrue(out.contains("[to bob] " + PR + "Teleportation zum Spawn in 10 Sekunden!"));
		out = s.act("tick 200", "look bob");
		assertTrue(out.contains("[teleport bob] world 40.0 70.0 0.0"));
		assertTrue(out.contains("inventory []"));
		// After the reset the lobby takes joins again, and carol goes to the Lobby point at x 10.
		out = s.join("carol", "dave");
		assertTrue(out.contains("[to carol] " + PR + "carol hat die Runde betreten."));
		assertTrue(out.contains("[teleport carol] world 10.0 70.0 0.0"));
		// Leaving during the lobby does not trigger the reset announced at round end.
		assertFalse(s.act("dave /aura leave", "tick 200").contains("Teleportation zum Spawn"));
		s.join("dave");
		// 100 and 400 ticks cover the shortened lobby and 20 seconds, less than the 30 seconds of
		// protection, so the game start message must not come yet.
		assertFalse(s.act("carol /start", "tick 100", "tick 400").contains("Die Runde ist gestartet."));

		// With BungeeCord on, /aura leave must not teleport the player.
		Spiel bungee = Spiel.runde(new File(dir, "bungee"), 2, "BungeeCord: true");
		bungee.join("alice", "bob");
		assertFalse(bungee.act("alice /aura leave").contains("[teleport"));
	}

	@Test
	void statusSignShowsPhaseAndLivingPlayers() throws Exception {
		Spiel s = Spiel.runde(dir, 2, "");
		s.join("alice");
		// In the lobby the sign counts one joined player of 3.
		assertTrue(s.act("tick 10", "block 0 65 0").contains("| §8[§aLobby§8] | 1§8/§r3 |"));
		s.join("bob");
		s.act("alice /start", "tick 100", "tick 640");
		// After lobby and protection the sign shows the Ingame phase with the 2 players alive.
		assertTrue(s.act("tick 10", "block 0 65 0").contains("| §8[§cIngame§8] | 2§8/§r3 |"));
	}
}
