// Stand-in for Minecraft's class of this name.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int x, y, z;

	Direction(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getStepX() {
		return x;
	}

	public int getStepY() {
		return y;
	}

	public int getStepZ() {
		return z;
	}

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	/** The direction closest to the vector (x, y, z). */
	public static Direction getNearest(float x, float y, float z) {
		Direction nearest = NORTH;
		// A zero vector gives DOWN here; the game's positive starting bound keeps NORTH.
		float best = Float.NEGATIVE_INFINITY;
		for (Direction direction : values()) {
			float dot = x * direction.x + y * direction.y + z * direction.z;
			if (dot > best) {
				best = dot;
				nearest = direction;
			}
		}
		return nearest;
	}
}
