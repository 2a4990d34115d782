// Stand-in for the Bukkit API, not the real one: a firework effect, made with its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	private final List<Color> colors;

	private FireworkEffect(List<Color> colors) {
		this.colors = colors;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private final List<Color> colors = new ArrayList<>();

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(List.copyOf(colors));
		}
	}
}
