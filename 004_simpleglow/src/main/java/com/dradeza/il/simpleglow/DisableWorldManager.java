/*
 * When "Refresh On Change World" is on, a glowing player who enters a world named in "Disabled
 * Worlds" loses the glow, and a player who is not glowing gets it back in any other world.
 * hasGlowen stores "true" for each player whose glow this listener took away, so a player without
 * simpleglow.join regains the glow only if it was removed here.
 */
package com.dradeza.il.simpleglow;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class DisableWorldManager implements Listener {

    HashMap<Player, String> hasGlowen = new HashMap<>();
    SimpleGlow pl;

    public DisableWorldManager(SimpleGlow pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent e) {
        if (pl.getConfig().getBoolean("Refresh On Change World")) {
            if (e.getPlayer().isGlowing()) {
                for (String world : pl.getConfig().getStringList("Disabled Worlds")) {
                    // getWorld gives null for a listed name with no loaded world, and null matches
                    // no player's world.
                    if (e.getPlayer().getWorld() == pl.getServer().getWorld(world)) {
                        hasGlowen.put(e.getPlayer(), "true");
                        e.getPlayer().setGlowing(false);
                        return;
                    }
                }
            }
            if (!e.getPlayer().isGlowing() && (e.getPlayer().hasPermission("simpleglow.join") || (hasGlowen.get(e.getPlayer()) == "true"))
                    && !pl.getConfig().getStringList("Disabled Worlds").contains(e.getPlayer().getWorld().getName())) {
                e.getPlayer().setGlowing(true);
                hasGlowen.put(e.getPlayer(), "false");
            }
        }
    }
}
