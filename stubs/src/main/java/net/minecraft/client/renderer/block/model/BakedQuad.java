// Stand-in for Minecraft's class of this name.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/**
 * Four vertices of eight ints each: x, y, z as float bits, colour (red in the low byte), u, v,
 * light, and the normal as three signed bytes.
 */
public final class BakedQuad {
	private final int[] vertices;
	private final int tintIndex;
	private final Direction direction;
	private final TextureAtlasSprite sprite;
	private final boolean shade, ambientOcclusion;

	public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade, boolean ambientOcclusion) {
		this.vertices = vertices;
		this.tintIndex = tintIndex;
		this.direction = direction;
		this.sprite = sprite;
		this.shade = shade;
		this.ambientOcclusion = ambientOcclusion;
	}

	public int[] getVertices() {
		return vertices;
	}

	public boolean isTinted() {
		return tintIndex != -1;
	}

	public Direction getDirection() {
		return direction;
	}

	public TextureAtlasSprite getSprite() {
		return sprite;
	}

	public boolean isShade() {
		return shade;
	}

	public boolean hasAmbientOcclusion() {
		return ambientOcclusion;
	}
}
