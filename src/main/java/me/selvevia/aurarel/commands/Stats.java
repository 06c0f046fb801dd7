/*
 * Keeps kill and death statistics and ends a round when one player in Lists.leben is left. When
 * Main.SQL is on, the death handler writes to SQL. For a player in Lists.leben it then broadcasts
 * m12 and moves them to Lists.spectator. On the last survivor it sets Restart, shows a RESTART tab
 * list, clears both lists and schedules a task 200 ticks later. The command handler serves /start,
 * which lowers Gamestatus.LC to 3 in the lobby, and /stats, which shows the sender's SQL counters.
 */
package me.selvevia.aurarel.commands;

import me.selvevia.aurarel.Gamestatus;
import me.selvevia.aurarel.Lists;
import me.selvevia.aurarel.Main;
import me.selvevia.aurarel.sql.SQLStats;
import me.selvevia.aurarel.utils.TablistManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Stats implements Listener, CommandExecutor{
	
    /**
     * Records the death in SQL. For a living round player it also replaces the vanilla death
     * message with a broadcast and moves the player from living to spectator. When only one living
     * player is left, the round ends.
     */
    @EventHandler
    public void onDeath(PlayerDeathEvent e){
    	Player p = e.getEntity();
		if(Main.SQL){
	    	// A kill by another player adds one death to the victim, and one kill plus 20 points
	    	// to the killer. Any other death only adds the death.
	    	if (p.getKiller() instanceof Player) {
    			SQLStats.addDeaths(p.getUniqueId().toString(), 1);
    			SQLStats.addKills(p.getKiller().getUniqueId().toString(), 1);
    			SQLStats.addPoints(p.getKiller().getUniqueId().toString(), 20);
	        }else{
    			SQLStats.addDeaths(p.getUniqueId().toString(), 1);
        	}
	    }
		// Deaths of players outside Lists.leben keep the vanilla death message and change no round
		// state.
		if(!Lists.leben.contains(p)){
			return;
		}
		// m12 is rebuilt from config key Message.12 on each death, with & color codes translated
		// and %Player% replaced by the dead player's display name.
		Main.m12 = ChatColor.translateAlternateColorCodes('&', Main.m.getConfig().getString("Message.12")).replaceAll("%Player%", p.getDisplayName());
		e.setDeathMessage(null);
		Bukkit.broadcastMessage(Main.pr+Main.m12);
		Lists.leben.remove(p);
		Lists.spectator.add(p);
    	// The check runs after the removal, so with three players in Lists.leben the second death
    	// leaves one and ends the round.
    	if(Lists.leben.size() == 1){
    		 Main.status = Gamestatus.Restart;
    		 for(Player all : Bukkit.getOnlinePlayers()){
    			 TablistManager mana = new TablistManager("§cRESTART", Main.sm);
		            try {
		                mana.send(all);
		            } catch (Exception e1) {
		                e1.printStackTrace();
		            }
    		 }
    		for(Player all : Lists.on){
				  
    			// Lists.leben.get(0) is read before the clear below, while it holds the only
    			// remaining player.
    			all.sendMessage(Main.pr+Main.m20.replaceAll("%Player%", Lists.leben.get(0).getDisplayName()));
    			all.sendMessage(Main.pr+Main.m21);
    			
			  }
    		Lists.leben.clear();
    		Lists.spectator.clear();
    		// 200 ticks is 10 seconds at 20 ticks per second. The task calls Bukkit.shutdown and
    		// then sends each player in Lists.on a TablistManager built with null header and
    		// footer.
    		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.m, new Runnable() {
			       public void run() {
			    	 Bukkit.shutdown();
			    	 for(Player all : Lists.on){
			    		 TablistManager mana = new TablistManager(null, null);
					            try {
					                mana.send(all);
					            } catch (Exception e1) {
					                e1.printStackTrace();
					            }
			    	 }
			       }
			  }, 200);
    		}
    	
    	
    }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage(Main.pr+"Du musst ein Spieler sein!");
			return false;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("start")){
			if(Main.status == Gamestatus.Lobby){
				// A Gamestatus.LC above 3 is cut to 3 and m9 is sent; at 3 or less nothing
				// happens. Outside Lobby status m8 is sent instead.
				if(Gamestatus.LC > 3){
					Gamestatus.LC = 3;
					p.sendMessage(Main.pr+Main.m9);
					}
				}else{
				p.sendMessage(Main.pr+Main.m8);
				}
			}
		if(cmd.getName().equalsIgnoreCase("stats")){
			if(Main.SQL){
			     int deaths = SQLStats.getDeaths(p.getUniqueId().toString());
			     int kills = SQLStats.getKills(p.getUniqueId().toString());
			     int points = SQLStats.getPoints(p.getUniqueId().toString());
				 // This uses the same rule as /aura stats, so zero deaths shows the K/D as 0.
				 double KD = (double) kills / deaths;
				 String kd = Double.valueOf(KD).toString();
				// With one or more arguments nothing is printed, although the three SQL reads
				// above still run.
				if(args.length == 0){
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
