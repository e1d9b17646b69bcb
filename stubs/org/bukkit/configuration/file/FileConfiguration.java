// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

public class FileConfiguration extends LinkedHashMap<String, Object>{
	public FileConfiguration options(){
		return this;
	}
	public void copyDefaults(boolean copy){
	}
	/**
	 * A missing key throws here; Bukkit returns 0.
	 */
	public int getInt(String key){
		return (Integer) get(key);
	}
	public boolean getBoolean(String key){
		return (Boolean) get(key);
	}
	public String getString(String key){
		return (String) get(key);
	}
}
