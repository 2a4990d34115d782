// Stand-in for the Bukkit API, not the real one: a firework star's meta with its effect.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public class FireworkEffectMeta extends ItemMeta {
	private FireworkEffect effect;

	public void setEffect(FireworkEffect effect) {
		this.effect = effect;
	}
}
