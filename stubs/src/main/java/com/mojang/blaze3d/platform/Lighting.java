// Stand-in for Minecraft's Lighting: the GL state is not modelled, so this does nothing.
package com.mojang.blaze3d.platform;

public final class Lighting {
	private Lighting() {
	}

	public static void setupFor3DItems() {
	}
}
