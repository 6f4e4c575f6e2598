// Stand-in for Minecraft's class of this name.
package net.minecraft.client.renderer;

/** Vertex buffers are not modelled: the renderer is not part of the stand-in. */
public interface MultiBufferSource {
}
