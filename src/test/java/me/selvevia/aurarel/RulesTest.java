/*
 * Checks what the plug-in cancels during a running round: building, opening chests and furnaces,
 * damage, inventory clicks, explosions, chat, commands and death messages. alice and bob play,
 * carol joins late as a spectator, and admin stays outside the round.
 */
package me.selvevia.aurarel;

import static me.selvevia.aurarel.Spiel.PR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {
	@TempDir
	File dir;

	@Test
	void roundPlayersAndSpectatorsKeepTheRules() throws Exception {
		Spiel s = Spiel.runde(dir, 2, "");
		s.act("admin place 5 64 5 CHEST", "admin place 6 64 5 FURNACE", "admin place 7 64 5 STONE");
		s.join("alice", "bob");
		s.act("alice /start", "tick 100");
		s.join("carol");
		// Round players in survival may not place, break or use the chest and furnace.
		assertEquals("[BlockPlaceEvent] cancelled\n[BlockBreakEvent] cancelled\n[PlayerInteractEvent] cancelled\n"
				+ "[PlayerInteractEvent] cancelled\n", s.act("alice place 1 64 1 STONE", "alice break 7 64 5",
						"alice click 5 64 5", "alice click 6 64 5"));
		// Creative mode lifts the block rules, and admin, who is not in the round, may open the
		// chest.
		assertEquals("[BlockPlaceEvent] allowed\n[BlockBreakEvent] allowed\n[PlayerInteractEvent] allowed\n",
				s.act("alice gamemode creative", "alice place 1 64 1 STONE", "alice break 1 64 1", "admin click 5 64 5"));
		// The host's hit event carries only the player who is hit, so these lines test the victim:
		// carol as spectator is protected and alice is not; only the spectator's inventory click
		// is cancelled.
		assertEquals("[EntityDamageByEntityEvent] cancelled\n[InventoryClickEvent] cancelled\n"
				+ "[EntityDamageByEntityEvent] allowed\n[InventoryClickEvent] allowed\n",
				s.act("alice hit carol", "carol slot 0", "carol hit alice", "alice slot 0"));
		// The explosion itself goes on, but the chest one block away is still there afterwards.
		assertEquals("[EntityExplodeEvent] allowed\n[block] CHEST\n", s.act("explode 6 64 5", "block 5 64 5"));
		// A round player's chat is cancelled and resent with the prefix to every round player;
		// admin's chat passes unchanged.
		String out = s.act("alice chat hallo", "admin chat hi");
		assertTrue(out.contains("[to alice] " + PR + "§calice §8| §bhallo\n[to bob] " + PR + "§calice §8| §bhallo\n"
				+ "[to carol] " + PR + "§calice §8| §bhallo\n[PlayerChatEvent] cancelled"));
		assertTrue(out.contains("[PlayerChatEvent] allowed\n[to admin] <admin> hi"));
		// dave is online without aura.cmd; his /aura is cancelled before the command runs and
		// sends him nothing.
		assertTrue(s.act("join dave", "dave /aura").contains("[PlayerCommandPreprocessEvent] cancelled"));
		assertFalse(s.act("dave /aura").contains("[to dave]"));
		// dave is not in the round, so his death gives no death message.
		assertFalse(s.act("dave die").contains("ist gestorben"));
	}
}
