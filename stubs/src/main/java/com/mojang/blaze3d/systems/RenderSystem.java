// Stand-in for Minecraft's RenderSystem: the GL state is not modelled, so these do nothing.
package com.mojang.blaze3d.systems;

import org.joml.Vector3f;

public final class RenderSystem {
	private RenderSystem() {
	}

	public static void setShaderLights(Vector3f first, Vector3f second) {
	}

	public static void setShaderColor(float red, float green, float blue, float alpha) {
	}
}
