// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin{
	public File dataFolder;
	FileConfiguration config;
	public void onEnable(){
	}
	public void onDisable(){
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
	public Bukkit getServer(){
		return Bukkit.getServer();
	}
	public FileConfiguration getConfig(){
		if(config == null)
			reloadConfig();
		return config;
	}
	public void reloadConfig(){
		config = new FileConfiguration();
		// Defaults become plain values here, so saveConfig writes them even without copyDefaults,
		// unlike Bukkit.
		config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		File file = new File(dataFolder, "config.yml");
		if(file.exists())try(Reader r = new FileReader(file)){
			config.putAll(new Yaml().load(r));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	public void saveConfig(){
		dataFolder.mkdirs();
		try(Writer w = new FileWriter(new File(dataFolder, "config.yml"))){
			w.write(new Yaml().dumpAsMap(config));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
