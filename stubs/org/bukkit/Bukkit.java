// Minecraft server stand-in: loads the plugin, reads console lines.
package org.bukkit;

import java.io.File;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit{
	static Bukkit server;
	JavaPlugin plugin;
	Listener listener;
	Set<String> ops = new HashSet<>();
	Economy economy = new Economy();
	public static Bukkit getServer(){
		return server;
	}
	public static void broadcastMessage(String message){
		System.out.println(message);
	}
	public static CommandSender getConsoleSender(){
		return System.out::println;
	}
	public Bukkit getPluginManager(){
		return this;
	}
	public Bukkit getServicesManager(){
		return this;
	}
	public void registerEvents(Listener listener, JavaPlugin plugin){
		this.listener = listener;
	}
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service){
		return service == Economy.class ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
	}
	/**
	 * Any label but say and op reaches onCommand without plugin.yml registration, unlike Bukkit.
	 */
	public void dispatchCommand(CommandSender sender, String line){
		String[] w = line.split(" ");
		if(w[0].equals("say"))
			broadcastMessage("[Server] " + line.substring(4));
		else if(w[0].equals("op"))
			ops.add(w[1]);
		else if(!plugin.onCommand(sender, new Command(), w[0], Arrays.copyOfRange(w, 1, w.length)))
			sender.sendMessage("/" + w[0]);
	}
	void read(String line) throws Exception{
		String[] p = line.split(": ", 2);
		Player player = new Player(p[0], ops.contains(p[0]));
		if(p.length < 2 || p[0].contains(" "))
			dispatchCommand(getConsoleSender(), line);
		else if(p[1].startsWith("/"))
			dispatchCommand(player, p[1].substring(1));
		else for(var m : listener.getClass().getMethods())
			if(Arrays.equals(m.getParameterTypes(), new Class[]{PlayerChatEvent.class}))
				m.invoke(listener, new PlayerChatEvent(player, p[1]));
	}
	public static void main(String[] args) throws Exception{
		server = new Bukkit();
		Map<String, String> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = server.plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(args.length > 0 ? args[0] : "plugins", yml.get("name"));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");)
			server.read(line);
		plugin.onDisable();
	}
}
