/*
 * Builds one GlowAnimation per top-level key of the animation config, from its Colors list of
 * ChatColor names and its Speed in ticks, then finds one by name or takes a player out of every
 * one.
 */
package com.dradeza.il.simpleglow;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class GlowAnimationManager {
	ArrayList<GlowAnimation> animations = new ArrayList<GlowAnimation>();
	
	public GlowAnimationManager(SimpleGlow pl) {
		FileConfiguration config = pl.getAnimationConfig();
		for (String name : config.getKeys(false)) {
			List<ChatColor> colors = new ArrayList<ChatColor>();
			for (String color : config.getStringList(name + ".Colors")) {
				// valueOf needs the exact constant name, such as RED; any other spelling throws
				// IllegalArgumentException and stops the whole constructor.
				colors.add(ChatColor.valueOf(color));
			}
			animations.add(new GlowAnimation(pl, name, colors, config.getInt(name + ".Speed")));
		}
	}
	
	public GlowAnimation getAnimation(String name) {
		for (GlowAnimation ga : animations) {
			if (ga.name.equals(name)) return ga;
		}
		return null;
	}
	
	public void stopAnimation(Player player) {
		for (GlowAnimation ga : animations) {
			ga.removePlayer(player);
		}
	}
}
