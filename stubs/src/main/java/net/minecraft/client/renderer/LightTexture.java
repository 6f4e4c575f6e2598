// Stand-in for Minecraft's class of this name.
package net.minecraft.client.renderer;

public final class LightTexture {
	public static final int FULL_BRIGHT = 0xf000f0;

	private LightTexture() {
	}
}
