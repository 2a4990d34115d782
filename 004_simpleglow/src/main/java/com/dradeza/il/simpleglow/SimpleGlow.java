/*
 * Plugin entry point. On enable it writes the default configs, loads animations.yml, reads whether
 * prefix colors manage glow color, builds the glow and animation managers, and registers the
 * command and listeners. On disable it clears every glow that GlowManager tracks.
 */
package com.dradeza.il.simpleglow;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleGlow extends JavaPlugin {
	/**
	 * Set once at enable and read statically elsewhere. It must be assigned before GlowManager is
	 * built, because that constructor decides from it whether to register teams.
	 */
	public static boolean isColorManaged;
	
	GlowManager gm;
	GlowAnimationManager am;
	private File animationConfigFile;
	private FileConfiguration animationConfig;	
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		saveAnimationConfig();
		
		isColorManaged = getConfig().getBoolean("Use Prefix Colors");
		// The order matters because the JoinGlowHandler and GlowGUI constructors read gm and store
		// the plugin, so both managers are built before registerEvents.
		gm = new GlowManager(this);
		am = new GlowAnimationManager(this);
		registerCommands();
		registerEvents();
		
		getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + "SimpleGlow 2.1.2 has been successfully enabled!");
	}
	
	@Override
	public void onDisable() {
		gm.removeAllGlow();
		
		getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + "SimpleGlow 2.1.2 has been successfully disabled!");
	}
	
	private void registerCommands() {
		getCommand("simpleglow").setExecutor(new GlowCommand(this));
		getCommand("simpleglow").setTabCompleter(new GlowCommandCompleter(this));
	}
	
	private void registerEvents() {
		getServer().getPluginManager().registerEvents(new DisableWorldManager(this), this);
		getServer().getPluginManager().registerEvents(new JoinGlowHandler(this), this);
		getServer().getPluginManager().registerEvents(new GlowGUI(this), this);
	}
	
	private void saveAnimationConfig() {
		animationConfigFile = new File(getDataFolder(), "animations.yml");
		// The bundled animations.yml is copied only when the file is missing, so edits already on
		// disk are kept. mkdirs makes sure the data folder exists first.
		if (!animationConfigFile.exists()) {            
			animationConfigFile.getParentFile().mkdirs();
			saveResource("animations.yml", false);
		 }

		animationConfig= new YamlConfiguration();
		try {
			animationConfig.load(animationConfigFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public FileConfiguration getAnimationConfig() {
		return animationConfig;
	}

}
