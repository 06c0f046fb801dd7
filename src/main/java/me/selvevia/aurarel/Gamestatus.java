/*
 * Runs one round through timed phases with repeating Bukkit scheduler tasks. startLobby lowers the
 * static LC once per second while Lists.on holds enough players and announces chosen seconds. At
 * zero it equips every player with the kit from Main, teleports them to the arena, sets
 * Main.status to Schutzzeit and starts startVorbereitung once. That task counts VB down the same
 * way, then sets Ingame and calls startIngame, which keeps each player's tab list header showing
 * the survivor count. Each repeating task checks Main.status first, so it stops acting once the
 * phase has moved on.
 */
package me.selvevia.aurarel;

import me.selvevia.aurarel.utils.Locations;
import me.selvevia.aurarel.utils.TablistManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Phases of a round; the code below only moves Main.status forward from Lobby to Schutzzeit to
 * Ingame.
 */
public enum Gamestatus {
	Lobby, Schutzzeit, Ingame, Restart;
	
	
	
	/**
	 * Lobby countdown in seconds; it drops by one per run of the lobby task only while enough
	 * players are present.
	 */
	public static int LC = 120;
	/**
	 * Protection countdown in seconds; startVorbereitung sets it back to 30 when it reaches zero.
	 */
	public static int VB = 30;
	
	
	public static boolean lobbyGestartet = false;
	/**
	 * Set before the first call to startVorbereitung, so the lobby task schedules only one
	 * protection task.
	 */
	public static boolean vorbereitungGestartet = false;
	
	
	/**
	 * Schedules a repeating task with no delay and a 20-tick period, one run per second at the
	 * normal 20 ticks per second; each call adds another such task.
	 */
	public static void startLobby() {
	
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.m, new Runnable() {
			
			@Override
			public void run() {
				if(Main.status == Gamestatus.Lobby)  {
					lobbyGestartet = true;
					 for (final Player all : Lists.on) {
						 TablistManager mana = new TablistManager("§aLobby §8| §c" + LC, Main.sm);
							try {
								mana.send(all);
							} catch (Exception e) {
								e.printStackTrace();
							}
					 }
					 
					 
						 // The countdown only advances here; the else branch leaves LC unchanged,
						 // so it pauses while too few players are in Lists.on.
						 if(Lists.on.size() >= Main.min) {
								// Chat announcements go out only at these seconds, e.g. 120, 90,
								// 60, 30, 15, 10 and 5 down to 1, while the XP level below shows
								// every second.
								if (LC == 120 || LC == 90 || LC == 60
										|| LC == 30 || LC == 15 || LC == 10
										|| LC == 5 || LC ==4 || LC == 3 || LC == 2 || LC == 1) {
									// Message.7 is read again from the config on each announcement
									// and %time% is replaced with the remaining seconds,
									// overwriting Main.m7.
									Main.m7 = ChatColor.translateAlternateColorCodes('&', Main.m.getConfig().getString("Message.7")).replaceAll("%time%", LC + "");
									for (Player all : Lists.on) {
										all.sendMessage(Main.pr + Main.m7);
									}
								}
								for (Player all : Lists.on) {
									all.setLevel(LC);
									all.setExp(0);
									}
								
								if (LC == 0) {
									for (Player all : Lists.on) {
										all.getInventory().clear();
										all.getInventory().setHelmet(null);
										all.getInventory().setChestplate(null);
										all.getInventory().setLeggings(null);
										all.getInventory().setBoots(null);
										all.setFoodLevel(20);
										all.setHealth(20);
										all.setLevel(0);
										all.setExp(0);
										all.getInventory().setHelmet(Main.helm);
										all.getInventory().setChestplate(Main.brust);
										all.getInventory().setLeggings(Main.hose);
										all.getInventory().setBoots(Main.schuhe);
										all.getInventory().setItem(0, Main.slot1);
										all.getInventory().setItem(1, Main.slot2);
										all.getInventory().setItem(2, Main.slot3);
										all.getInventory().setItem(3, Main.slot4);
										all.getInventory().setItem(4, Main.slot5);
										all.getInventory().setItem(5, Main.slot6);
										all.getInventory().setItem(6, Main.slot7);
										all.getInventory().setItem(7, Main.slot8);
										all.getInventory().setItem(8, Main.slot9);
										all.teleport(Locations.getLocation("Arena", true));
									}
									// After this switch, later runs of this task do nothing. The
									// protection countdown then starts, its task only in the first round.
									Main.status = Gamestatus.Schutzzeit;
									for (Player all : Lists.on) {
										all.sendMessage(Main.pr + Main.m6);
									}
									if (!vorbereitungGestartet) {
										vorbereitungGestartet = true;
										Gamestatus.startVorbereitung();
									}
								}
								// This also runs in the run that reached zero, so LC ends at -1;
								// starting from 120, the switch happens on the 121st run with
								// enough players.
								LC--;
								
								
						 }else {
							 // Not enough players: tell everyone how many are still missing, at most every 10 seconds
							 for (Player all : Lists.on) {
								 all.setLevel(LC);
								 all.setExp(0);
								 
								 // Each player gets its own check 10 * 20 = 200 ticks later. The
								 // flag is static and shared by all these checks: the first that
								 // fires tells every player, then the flag stays false for
								 // 4 * 50 = 200 ticks.
								 Bukkit.getScheduler().scheduleSyncDelayedTask(Main.m, new Runnable() {
									 
									 @Override
									 public void run() {
										 if(sendMessage == true) {
											 for (Player on : Lists.on) {
												 // The missing count is Main.min minus the size of
												 // Lists.leben, e.g. 8 minus 3 gives 5.
												 on.sendMessage(Main.pr + Main.m25.replace("%dif%", Main.min - Lists.leben.size() + ""));
											 }
											 sendMessage = false;
											 Bukkit.getScheduler().scheduleSyncDelayedTask(Main.m, new Runnable() {

												@Override
												public void run() {
													sendMessage = true;
												}
											}, 4 * 50);
										 }
									 }
								 }, 10 * 20);
								 
							 }
						 }
				}
				
			}
		}, 0, 20);
		
	}
	public static boolean sendMessage = true;
	public static void startVorbereitung() {
		
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.m, new Runnable() {
			
			@Override
			public void run() {
				if(Main.status == Gamestatus.Schutzzeit) {
					
					for (final Player all : Lists.on) {
						 TablistManager mana = new TablistManager("§aSchutzzeit §8| §c" + VB, Main.sm);
							try {
								mana.send(all);
							} catch (Exception e) {
								e.printStackTrace();
							}
					 }
					
					if (VB == 30 || VB == 20 || VB == 10 || VB == 5 || VB == 4 || VB == 3 || VB == 2
							|| VB == 1) {
						Main.m10 = ChatColor.translateAlternateColorCodes('&', Main.m.getConfig().getString("Message.10")).replaceAll("%time%", VB + "");
						for (Player all : Lists.on) {
							all.sendMessage(Main.pr + Main.m10);
						}
					}
					for (Player all : Lists.on) {
						all.setLevel(VB);
						all.setExp(0);
						}
					
					// At zero the status switch makes later runs of this task skip everything,
					// though the task itself stays scheduled.
					if (VB == 0) {
						Main.status = Gamestatus.Ingame;
						for (Player all : Lists.on) {
							all.sendMessage(Main.pr + Main.m11);
						}
						// VB goes back to 30 and is then lowered to 29 by the decrement below in
						// this same run.
						VB = 30;
						// startIngame covers only the players in Lists.on at this moment.
						startIngame();
					}
					
					
					VB--;
				
				}
				
			}
		}, 0, 20);
	}
	
	private static void startIngame() {
		 for (final Player all : Lists.on) {
				// One repeating task per player. It first runs after 40 ticks, then every 40
				// ticks, and resends that player's tab list header with the current survivor
				// count. It ends once the round is over or the player has left it.
				final int[] id = new int[1];
				id[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.m, new Runnable() {
					
					@Override
					public void run() {
							if(Main.status != Gamestatus.Ingame || !Lists.on.contains(all)){
								Bukkit.getScheduler().cancelTask(id[0]);
								return;
							}
							TablistManager mana = new TablistManager("§aInGame §8| §c" + Lists.leben.size() + " §cÜberlebende", Main.sm);
							try {
								mana.send(all);
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				}, 2 * 20, 2 * 20);
				 
		 
	}
}
}
