/*
 * Enforces round rules through Bukkit events and handles joining by sign. Players in Lists.on
 * outside Creative cannot place or break blocks or open chests and furnaces. Players in
 * Lists.spectator take no entity damage and cannot click inventories. Explosions break no blocks,
 * and chat from Lists.leben goes only to Lists.on. onSignCreate rewrites a sign whose first line
 * is [Aura]. Right-clicking that sign joins the lobby, or joins as spectator in any other status,
 * and saves inventory and armor into Lists.INV and Lists.Armor for the /aura leave path to
 * restore.
 */
package me.selvevia.aurarel.listeners;

import java.util.ArrayList;

import me.selvevia.aurarel.Gamestatus;
import me.selvevia.aurarel.Lists;
import me.selvevia.aurarel.Main;
import me.selvevia.aurarel.sql.SQLStats;
import me.selvevia.aurarel.utils.Hologram;
import me.selvevia.aurarel.utils.Locations;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BlockListener implements Listener{
	
	public static Boolean anzahl = false;
	/**
	 * Second sign line. The refresh task scheduled in onSignClick rewrites it every 10 ticks; it
	 * starts as the green Lobby label.
	 */
	public static String MOTD = "§8[§aLobby§8]";
	public static ArrayList<Sign> sign = new ArrayList<Sign>();
	
	 @EventHandler
	  public void onPlace(BlockPlaceEvent e)
	  {
	    Player p = e.getPlayer();
	    GameMode gm =  e.getPlayer().getGameMode();
	    // Creative players in Lists.on may still place blocks, everyone else in it is blocked, and
	    // players outside Lists.on are untouched.
	    if ((Lists.on.contains(p)) && (!gm.equals(GameMode.CREATIVE))) {
	      e.setCancelled(true);
	    }
	  }
	 @EventHandler
	  public void onInteract(PlayerInteractEvent e)
	  {
	    Player p = e.getPlayer();
		// Clicks on air carry no block and are ignored.
		if (e.getClickedBlock() == null) {
	      return;
	    }
	    // Outside Lists.on the event is explicitly uncancelled, which overrides a cancel set
	    // earlier by another listener.
	    if ((e.getClickedBlock().getType() == Material.CHEST) || (e.getClickedBlock().getType() == Material.FURNACE)) {
	      if (Lists.on.contains(p)) {
	        e.setCancelled(true);
	      } else {
	        e.setCancelled(false);
	      }
	    }
	  }
	 
	 @EventHandler
	  public void onBreak(BlockBreakEvent e)
	  {
	    Player p = e.getPlayer();
        GameMode gm =  e.getPlayer().getGameMode();
	    // Breaking follows the same rule as onPlace.
	    if ((Lists.on.contains(p)) && (!gm.equals(GameMode.CREATIVE))) {
	      e.setCancelled(true);
	    }
	  }
	
	 @EventHandler
	    public void onDamage(EntityDamageByEntityEvent e)
	    {
	      if (!(e.getEntity() instanceof Player)) {
	        return;
	      }
	      Player p = (Player)e.getEntity();
	      // Hits taken by a player in Lists.spectator are cancelled. Hits dealt by spectators are
	      // not checked here.
	      if (Lists.spectator.contains(p)) {
	        e.setCancelled(true);
	      }
	    }
	
	 @EventHandler
	    public void onChat(PlayerChatEvent e)
	    {
	      Player p = e.getPlayer();
	      // Chat from players in Lists.leben is cancelled and resent only to Lists.on with the
	      // display name. Everyone else chats normally.
	      if (Lists.leben.contains(p))
	      {
	        for (Player all : Lists.on) {
	            all.sendMessage(Main.pr + "§c" + e.getPlayer().getDisplayName() + " §8| §b" + e.getMessage());
		      }
	        e.setCancelled(true);
	        return;
	      }
	    }
		
		  @EventHandler
		    public void onSignClick(PlayerInteractEvent e){
		    	final Block b = e.getClickedBlock();
		    	final Player p = e.getPlayer();
		    	
		    	  // Only right-clicks on a block are handled.
		    	  if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
		    	  if((b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST)){
		    	    final Sign s = (Sign) b.getState();
		    	    // Matches the first line written by onSignCreate. Players already in the round
		    	    // are ignored, so their saved inventory is kept.
		    	    if(s.getLine(0).startsWith("§c»") && !Lists.on.contains(p)){
		    		   if(Main.status == Gamestatus.Lobby){
		    			   // The join is refused with m24 only when Lists.on holds exactly
		    			   // Main.max players.
		    			   if(Lists.on.size() != Main.max){
		    			   Lists.on.add(p);
		    			   // startLobby is called only while Gamestatus.lobbyGestartet is false.
		    			   if(!Gamestatus.lobbyGestartet){
		    				   Gamestatus.startLobby();
		    			   }
		    			   // Each join schedules a task that runs every 10 ticks after a 10-tick
		    			   // delay and rewrites the clicked sign. For example, in Lobby status
		    			   // with Main.max 8 and 8 in Lists.on it shows the gold Lobby label,
		    			   // Ingame shows red Ingame, and Restart falls back to the green label.
		    			   Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.m, new Runnable() {

		     				      public void run()
		     				      {
		     				    	  if(Main.status == Gamestatus.Lobby && Lists.on.size() != Main.max){
		     				    		  MOTD = "§8[§aLobby§8]";
                                      }else if(Main.status == Gamestatus.Lobby && Lists.on.size() == Main.max){
		     				    		  MOTD = "§8[§6Lobby§8]";
		     				    	  }else if(Main.status == Gamestatus.Ingame){
		     				    		  MOTD = "§8[§cIngame§8]";
		     				    	  }else if(Main.status == Gamestatus.Restart){
		     				    		  MOTD = "§8[§aLobby§8]";
		     				    	  }else{
		     				    		 MOTD = "§cFehler";
		     				    	  }
									    s.update(true);
									    s.setLine(0, "§c» "+Main.pr+" §c«");
									    s.setLine(1, MOTD);
									    // The count is taken from Lists.leben, not Lists.on, so
									    // spectators are not counted.
									    s.setLine(2, Lists.leben.size()+"§8/§r"+Main.max);
									    s.setLine(3, "§c» "+Main.pr+" §c«");
									    s.update();
		     				      }
		     				    }, 10L, 10L);
		    	            // The join message reaches everyone in Lists.on, including the joiner
		    	            // who was just added.
		    	            for(Player all : Lists.on){
		    	            	all.sendMessage(Main.pr + Main.m1.replaceAll("%Player%", p.getName()));
		    	            }
		    	            p.teleport(Locations.getLocation("Lobby", true));
		    	            p.setGameMode(GameMode.SURVIVAL);
		    	            // Contents are saved before the clear. The /aura leave path restores
		    	            // them by player name.
		    	            Lists.INV.put(p.getName(), p.getInventory().getContents());
		    	             Lists.Armor.put(p.getName(), p.getInventory().getArmorContents());
		    	             p.getInventory().clear();
		    		        p.getInventory().setArmorContents(null);
		    		        p.getActivePotionEffects().clear();
		    		        // Only lobby joiners enter Lists.leben; the spectator path below skips
		    		        // it.
		    		        Lists.leben.add(p);
		    		      if(Main.SQL){
		    	             try{
		    	               // Lists.Holo is filled anew with the stats of each joiner.
		    	               final Hologram h = new Hologram(Locations.getLocation("Holo", false), Lists.Holo);
		    	          		if(Main.SQL){
		    	            		// A first-time player gets an SQL row before the counters are
		    	            		// read.
		    	            		if(SQLStats.playerExists(p.getUniqueId().toString()) == false){
		    	            			SQLStats.createPlayer(p.getUniqueId().toString());
		    	            		}
		    	            		Lists.Holo.clear();
		    	            		     int deaths = SQLStats.getDeaths(p.getUniqueId().toString());
		    	            		     int kills = SQLStats.getKills(p.getUniqueId().toString());
		    	            		     int points = SQLStats.getPoints(p.getUniqueId().toString());
		    	            			 // Zero deaths gives Infinity or NaN, and both print as 0.
		    	            			 double KD = (double) kills / deaths;
		    	            			 String kd = Double.valueOf(KD).toString();
		    	            			Lists.Holo.add("§c-§b*§c-§b*§c-§b*§c-§b*"+Main.pr+"§c-§b*§c-§b*§c-§b*§c-§b*");
		    	            		    Lists.Holo.add("§cKills: §a"+kills);
		    	            		    Lists.Holo.add("§cDeaths: §a"+deaths);
		    	            		    Lists.Holo.add("§cPoints: §a"+points);
		    	            		    Lists.Holo.add("§cK/D: §a"+kd.replace("Infinity", "0").replace("NaN", "0"));
		    	            		    Lists.Holo.add("§c-§b*§c-§b*§c-§b*§c-§b*"+Main.pr+"§c-§b*§c-§b*§c-§b*§c-§b*");
		    	            	// The hologram is shown only to the joiner. Any exception in this
		    	            	// block is printed, and the join itself stays in effect.
		    	            	h.display(p);

		    	
		    	      }
		    		      }catch(Exception E){E.printStackTrace();}
		    		      }
		    	              }else{
		    			   p.sendMessage(Main.pr+Main.m24);
		    			}
		    		   }else{
		    			   // Outside the lobby, clicking the sign makes the player a spectator of the
		    			   // round. Their inventory is saved the same way, they may fly, and they get a
		    			   // teleporter compass.
		    			   Lists.on.add(p);
		    			   // A spectator is added to both Lists.on and Lists.spectator, so the
		    			   // /aura leave path removes them from both.
		    			   Lists.spectator.add(p);
		    			   Lists.INV.put(p.getName(), p.getInventory().getContents());
		    	             Lists.Armor.put(p.getName(), p.getInventory().getArmorContents());
		    	             p.getInventory().clear();
		    		        p.getInventory().setArmorContents(null);
		    		        p.getActivePotionEffects().clear();
		    		        p.setGameMode(GameMode.SURVIVAL);
		    		        p.teleport(Locations.getLocation("Spectator", true));
		    		        p.sendMessage(Main.pr + Main.m2);
		    		        p.setAllowFlight(true);
		    			            ItemStack I = new ItemStack(Material.COMPASS);
		    			            ItemMeta m = I.getItemMeta();
		    			            // An enchantment is added with level limits ignored, and the
		    			            // next line hides it with the item flag.
		    			            m.addEnchant(Enchantment.ARROW_DAMAGE, 0, true);
		    			            m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		    			            m.setDisplayName("§cTeleporter");
		    			            I.setItemMeta(m);
		    			            p.getInventory().addItem(I);
		    		   }
		    	   }
	         }
		    	}
		    	
		    }
		  @EventHandler
		    public void onExplode(EntityExplodeEvent e){
		    	// Clearing the block list lets explosions go off without breaking any blocks.
		    	e.blockList().clear();
		    }
		  @EventHandler
		  public void onSignCreate(SignChangeEvent e){
		      // Only players with aura.sign turn an [Aura] sign, in any letter case, into a join
		      // sign. The block's location is stored under Sign.
		      if (e.getLine(0).equalsIgnoreCase("[Aura]")) {
		        if (!(e.getPlayer().hasPermission("aura.sign"))) {
		          return;
		        }
		        Locations.setLocation("Sign", e.getBlock().getLocation(), false);
		        e.setLine(0, "§c» "+Main.pr+" §c«");
		        e.setLine(1, "§8[§aLobby§8]");
		        e.setLine(2, Lists.leben.size()+"§8/§r"+Main.max);
		        e.setLine(3, "§c» "+Main.pr+" §c«");
		      }
		    }
		  
		  @EventHandler
		    public void onCMD(PlayerCommandPreprocessEvent e){
		    	Player p = e.getPlayer();
		    	// Command blocking applies only when Main.BungeeCord is false. Every command from
		    	// a player without aura.cmd is then cancelled, whether or not they are in a round.
		    	if(Main.BungeeCord){
		    		return;
		    	}else if(p.hasPermission("aura.cmd")){
		    		return;
		    	}else{
		    		e.setCancelled(true);
		    	}
		    }
		  @EventHandler
		    public void onInventoryClick(InventoryClickEvent e)
		    {
		      Player p = (Player)e.getWhoClicked();
		      // Spectators cannot move items in any inventory, including the teleporter compass
		      // they were given.
		      if (Lists.spectator.contains(p)) {
		        e.setCancelled(true);
		      }
		    }
}
