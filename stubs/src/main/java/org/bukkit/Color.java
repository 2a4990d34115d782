// Stand-in for the Bukkit API, not the real one: an RGB colour.
package org.bukkit;

public final class Color {
	public static final Color PURPLE = new Color(0x800080);
	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}
}
