/*
 * Applies glow by permission when a player joins, and clears it on quit if the config says so.
 * Operators are skipped. The color checks run in a fixed order and the first match wins, so a
 * player holding plain simpleglow.join gets glow with no color even if they also hold a color
 * permission. After that, the first animation permission the player holds is also applied through
 * addGlow.
 */
package com.dradeza.il.simpleglow;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinGlowHandler implements Listener {

		SimpleGlow pl;
		GlowManager gm;
		
		public JoinGlowHandler(SimpleGlow pl) {
			this.pl = pl;
			// gm is copied once here, so the plugin's glow manager must already exist; onEnable
			// builds it before it registers this listener.
			gm = pl.gm;
		}
		
		@EventHandler
		public void onPlayerJoin(PlayerJoinEvent event) {
			Player player = event.getPlayer();
			
			// Operators return early, so no join permission is applied to them.
			if (player.isOp()) return;
				if (player.hasPermission("simpleglow.join")) {
					gm.addGlow(player);
				} else if (player.hasPermission("simpleglow.join.aqua")) {
					gm.addGlow(player, ChatColor.AQUA);
				} else if (player.hasPermission("simpleglow.join.black")) {
					gm.addGlow(player, ChatColor.BLACK);
				} else if (player.hasPermission("simpleglow.join.blue")) {
					gm.addGlow(player, ChatColor.BLUE);
				} else if (player.hasPermission("simpleglow.join.dark_aqua")) {
					gm.addGlow(player, ChatColor.DARK_AQUA);
				} else if (player.hasPermission("simpleglow.join.dark_blue")) {
					gm.addGlow(player, ChatColor.DARK_BLUE);
				} else if (player.hasPermission("simpleglow.join.dark_gray")) {
					gm.addGlow(player, ChatColor.DARK_GRAY);
				} else if (player.hasPermission("simpleglow.join.dark_green")) {
					gm.addGlow(player, ChatColor.DARK_GREEN);
				} else if (player.hasPermission("simpleglow.join.dark_purple")) {
					gm.addGlow(player, ChatColor.DARK_PURPLE);
				} else if (player.hasPermission("simpleglow.join.dark_red")) {
					gm.addGlow(player, ChatColor.DARK_RED);
				} else if (player.hasPermission("simpleglow.join.gold")) {
					gm.addGlow(player, ChatColor.GOLD);
				} else if (player.hasPermission("simpleglow.join.gray")) {
					gm.addGlow(player, ChatColor.GRAY);
				} else if (player.hasPermission("simpleglow.join.green")) {
					gm.addGlow(player, ChatColor.GREEN);
				} else if (player.hasPermission("simpleglow.join.light_purple")) {
					gm.addGlow(player, ChatColor.LIGHT_PURPLE);
				} else if (player.hasPermission("simpleglow.join.red")) {
					gm.addGlow(player, ChatColor.RED);
				} else if (player.hasPermission("simpleglow.join.white")) {
					gm.addGlow(player, ChatColor.WHITE);
				} else if (player.hasPermission("simpleglow.join.yellow")) {
					gm.addGlow(player, ChatColor.YELLOW);
				}
				for (GlowAnimation ga : pl.am.animations) {
					// The node is built from the animation's own name; an animation named rainbow,
					// for example, needs simpleglow.join.animation.rainbow.
					if (player.hasPermission("simpleglow.join.animation." + ga.name)) {
						gm.addGlow(player, ga);
						break;
					}
				}		
		}
		
		@EventHandler
		public void onPlayerQuit(PlayerQuitEvent event) {
			Player player = event.getPlayer();
			// When Remove Glow On Quit is false, the player stays in glowList after leaving.
			if (pl.getConfig().getBoolean("Remove Glow On Quit")) {
				gm.removeGlow(player);
			}
		}
}
