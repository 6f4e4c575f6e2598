// Stand-in for Minecraft's class of this name.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource extends Random {
	private RandomSource(long seed) {
		super(seed);
	}

	public static RandomSource create(long seed) {
		return new RandomSource(seed);
	}
}
