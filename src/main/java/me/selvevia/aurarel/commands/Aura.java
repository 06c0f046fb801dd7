/*
 * Handles the /aura command for player senders. With no arguments it prints a help block. With one
 * argument it runs settings, start, leave or stats. The leave path undoes a sign join from the
 * listener: it removes the player from Lists.on and Lists.spectator, teleports them to the stored
 * End location, and restores the inventory and armor saved under their name in Lists.INV and
 * Lists.Armor. State lives in static fields of Main, Lists and Gamestatus, which are shared with
 * the listeners.
 */
package me.selvevia.aurarel.commands;

import me.selvevia.aurarel.Gamestatus;
import me.selvevia.aurarel.Lists;
import me.selvevia.aurarel.Main;
import me.selvevia.aurarel.sql.SQLStats;
import me.selvevia.aurarel.utils.Locations;
import me.selvevia.aurarel.utils.Methods;
import me.selvevia.aurarel.utils.TablistManager;
import me.selvevia.aurarel.utils.setSpawnInv;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Aura implements CommandExecutor{

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, String label, final String[] args) {
		  // Console and other non-player senders are refused before the cast below.
		  if(!(sender instanceof Player)){
			  sender.sendMessage(Main.pr+"Du musst ein Spieler sein!");
			  return false;
		  }
		  final Player p = (Player)sender;
		  if(args.length == 0){
			  p.sendMessage("§c-§b*§c-§b*§c-§b*§c-§b*"+Main.pr+"§c-§b*§c-§b*§c-§b*§c-§b*");
			  p.sendMessage("§b§lCoded by ExampleDev");
			  p.sendMessage("§c/aura settings");
			  p.sendMessage("§c/aura start");
			  p.sendMessage("§c/aura leave");
			  p.sendMessage("§c/aura stats");
			  p.sendMessage("§c/stats");
			  p.sendMessage("§c/start");
			  p.sendMessage("§c-§b*§c-§b*§c-§b*§c-§b*"+Main.pr+"§c-§b*§c-§b*§c-§b*§c-§b*");
		  }
		  // Any other argument count, or an unknown single word, sends nothing beyond the help
		  // block.
		  if(args.length == 1){
			  // Only "settings" needs aura.admin. Without it, m14 is sent instead of the menu.
			  if(args[0].equalsIgnoreCase("settings")){
				  if(p.hasPermission("aura.admin")){
					  setSpawnInv.openMenu(p);
				  }else{
					  p.sendMessage(Main.pr+Main.m14);
				  }
			  }
			  if(args[0].equalsIgnoreCase("start")){
				  if(Main.status == Gamestatus.Lobby){
					  // This only ever lowers Gamestatus.LC. A value of 25 becomes 10 and m26 is
					  // sent, while a value of 7 is left as is with no message. Outside Lobby
					  // status the word is ignored.
					  if(Gamestatus.LC >= 10){
						  Gamestatus.LC = 10;
						  p.sendMessage(Main.pr+Main.m26);
					  }
				  }
			  }
			  if(args[0].equalsIgnoreCase("leave")){
				  // With Main.BungeeCord set, leave does nothing here.
				  if(!Main.BungeeCord){
					  // A player not in Lists.on has nothing saved to restore, so the command ends
					  // early.
					  if(!Lists.on.contains(p)){
						  return true;
					  }
						   Lists.on.remove(p);
						   if(Lists.spectator.contains(p)){
							   Lists.spectator.remove(p);
						   }
						   p.teleport(Locations.getLocation("End", true));
						   // The inventory is cleared before restoring, so round items are
						   // dropped. If nothing was saved, the player is left with an empty
						   // inventory.
						   p.getInventory().clear();
						   p.setFlying(false);
						   p.setAllowFlight(false);
						   final ItemStack[] items = Lists.INV.get(p.getName());
						   final ItemStack[] armor = Lists.Armor.get(p.getName());
					       // Saved entries are removed after use, so a second leave cannot restore
					       // them again.
					       if (Lists.INV.get(p.getName()) != null) {
					          p.getInventory().setContents(items);
					          Lists.INV.remove(p.getName());
					       }
					       if (Lists.Armor.get(p.getName()) != null) {
					          p.getInventory().setArmorContents(armor);
					          Lists.Armor.remove(p.getName());
					       }
					       // Sends a tab list built from single spaces. A failure only prints a
					       // stack trace and does not stop the leave.
					       TablistManager tm = new TablistManager(" " , " ");
				            try {
				                tm.send(p);
				            } catch (Exception e) {
				                e.printStackTrace();
				            }
						   // The quit message goes to Lists.on, which no longer holds the leaving
						   // player.
						   if(Lists.leben.contains(p)){
							   Lists.leben.remove(p);
							   for(Player all : Lists.on){
								   all.sendMessage(Main.pr+Main.m3.replace("%Player%", p.getName()));
							   }
							   // With exactly one living player left in a running round, the multi
							   // reset runs 200 ticks later, which is 10 seconds at 20 ticks per second.
							   if(Lists.leben.size() == 1 && Main.status != Gamestatus.Lobby){
								   for(Player all : Lists.on){
									   all.sendMessage(Main.pr+Main.m22);
								   }
								   
								   Bukkit.getScheduler().scheduleSyncDelayedTask(Main.m, new Runnable() {
								       public void run() {
								    	 Methods.resetMulti();
								       }
								  }, 200);
							   }
							}
						   p.setLevel(0);
				  }
			  }
			  if(args[0].equalsIgnoreCase("stats")){
				  if(Main.SQL){
					     int deaths = SQLStats.getDeaths(p.getUniqueId().toString());
					     int kills = SQLStats.getKills(p.getUniqueId().toString());
					     int points = SQLStats.getPoints(p.getUniqueId().toString());
						 // The integer counts are cast to double so the division keeps its
						 // fraction: 7 kills and 2 deaths give 3.5. Zero deaths gives Infinity, or
						 // NaN when kills are also zero, and both print as 0 below.
						 double KD = (double) kills / deaths;
						 String kd = Double.valueOf(KD).toString();
						 p.sendMessage("§c-§b*§c-§b*§c-§b*§c-§b*"+Main.pr+"§c-§b*§c-§b*§c-§b*§c-§b*");
						 p.sendMessage("");
					     p.sendMessage("§bKills: §a"+kills);
					     p.sendMessage("§bDeaths: §a"+deaths);
					     p.sendMessage("§bKD: §a"+kd.replace("Infinity", "0").replace("NaN", "0"));
					     p.sendMessage("§bPoints: §a"+points);
					     p.sendMessage("");
					     p.sendMessage("§c-§b*§c-§b*§c-§b*§c-§b*"+Main.pr+"§c-§b*§c-§b*§c-§b*§c-§b*");
				  }
			  }
		  }
		return false;
		}
		  
	}
