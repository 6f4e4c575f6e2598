// Stand-in for Minecraft's class of this name.
package net.minecraft.client.renderer;

public final class RenderBuffers {
	private final MultiBufferSource bufferSource = new MultiBufferSource() {
	};

	public MultiBufferSource bufferSource() {
		return bufferSource;
	}
}
