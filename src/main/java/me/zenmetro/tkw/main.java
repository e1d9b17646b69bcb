/*
 * A Bukkit plugin that runs a chat race: an operator starts a round, a random number is broadcast,
 * and the first player whose chat message matches it wins. onEnable copies config values into the
 * fields and registers the plugin as its own listener. StartGame sets work and msg, and
 * onPlayerChat compares chat text against msg while work is true. A matching message calls endGame
 * with the winner, which runs the configured reward command and/or economy deposit and then clears
 * the round state. endGame(null) ends a round without a winner; the stop command and onDisable use
 * it.
 */
package me.zenmetro.tkw;

import java.util.Random;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{
	public final Logger log = Logger.getLogger("Minecraft");
	public static main plugin;
	public String msg = "";
	/**
	 * work and msg together hold the round state, and msg is empty whenever no round is running.
	 */
	public boolean work = false;
	public int toRand = 1000;
	public boolean RewardWithCommand = false;
	public boolean RewardWithMoney = true;
	public String RewardCommand = "say %player% win!";
	public int RewardMoney = 10;
	public static Economy economy = null;
	public void onEnable(){
		String hey = "by example-dev & sample-dev";
		// copyDefaults and saveConfig write any missing default keys to the config file before the
		// values below are read.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
		toRand = getConfig().getInt("maxRandomNumber");
		RewardWithCommand = getConfig().getBoolean("RewardWithCommand");
		RewardWithMoney = getConfig().getBoolean("RewardWithMoney");
		RewardCommand = getConfig().getString("RewardCommand");
		RewardMoney = getConfig().getInt("RewardMoney");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// The economy lookup happens only when money rewards are enabled. If no provider is
		// registered, economy stays null, and endGame checks for that.
		if(RewardWithMoney) {
			RegisteredServiceProvider<Economy> economyProvider =
			getServer().getServicesManager().getRegistration(Economy.class);
			if (economyProvider != null) {
				economy = economyProvider.getProvider();
			}
		}
		log.info("TKW on");
	}
 
	public void onDisable(){
		if(work){
			endGame(null);
		}
		log.info("TKW off");
	}
	public void StartGame(){
		work = true;
		broadcast("The game " + "\"" + ChatColor.GOLD + "TheKingWrote" + ChatColor.RESET + "\" running!");
		broadcast("You should write what the king says to you, the first says wins");
		Random r = new Random();
		// The bound is exclusive, so with toRand 1000 the number is 0 to 999. nextInt needs a
		// positive bound.
		int ra = r.nextInt(toRand);
		msg = ra + "";
		broadcast("The king said: " + ChatColor.AQUA + ra);
	}
	@SuppressWarnings("deprecation")
	public void endGame(Player p){
		// A null player means no winner, so the state is reset and no reward is given.
		if(p == null){
			broadcast("The game is over without winners :(");
			work = false;
			msg = "";
			return;
		}
		broadcast("We have a winner!");
		broadcast("The winner is " + ChatColor.AQUA + p.getName() + ChatColor.RESET + "!");
		p.sendMessage(ChatColor.GREEN + "You Win!");
		if(RewardWithCommand){
			Bukkit.getServer().dispatchCommand(
					Bukkit.getConsoleSender(), RewardCommand.replaceAll("%player%", p.getName()));
		}
		if(RewardWithMoney && economy != null){
			economy.depositPlayer(p.getName(), RewardMoney);
		}
		work = false;
		msg = "";
	}
	public void broadcast(String m){
		Bukkit.broadcastMessage(ChatColor.RED + "[TheKingWrote] " + ChatColor.RESET + m);
	}
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerChat(PlayerChatEvent e){
		if(work){
			// The match is case-insensitive but otherwise exact, so " 42" with a leading space
			// does not win when msg is "42".
			if(e.getMessage().equalsIgnoreCase(msg)){
				endGame(e.getPlayer());
			}
		}
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(commandLabel.equalsIgnoreCase("tkw") || commandLabel.equalsIgnoreCase("TheKingWrote")){
			// Console senders get false, so Bukkit shows the command's usage text.
			if(!(sender instanceof Player))
				return false;
			Player p = (Player) sender;
			// Non-operators get true and no message at all.
			if(!p.isOp())
				return true;
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("start")){
					if(work){
						p.sendMessage(ChatColor.RED + "The game is already running!");
						return false;
					}
					p.sendMessage(ChatColor.GREEN + "You started the game");
					StartGame();
					return true;
				}
				else if(args[0].equalsIgnoreCase("stop")){
					if(work){
						endGame(null);
						return true;
					}
					else{
						p.sendMessage(ChatColor.RED + "The game is not working");
					}
				}
			}
			else if(args.length == 0){
				p.sendMessage(ChatColor.YELLOW + "---- " + ChatColor.GOLD + "TheKingWrote" + ChatColor.YELLOW + " ----");
				p.sendMessage(ChatColor.GREEN + "/TheKingWrote start" + ChatColor.DARK_GREEN + " - start the game");
				p.sendMessage(ChatColor.GREEN + "/TheKingWrote stop" + ChatColor.DARK_GREEN + " - stop the game");
				return true;
			}
		}
		// Any other argument count or unknown subcommand returns false.
		return false;
	}
}
