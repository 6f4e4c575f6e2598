// Stand-in for Minecraft's class of this name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** Names the texture only: nothing is stitched into an atlas here. */
public record TextureAtlasSprite(ResourceLocation name) {
}
