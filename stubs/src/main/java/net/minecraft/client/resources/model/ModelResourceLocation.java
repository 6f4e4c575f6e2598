// Stand-in for Minecraft's class of this name.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record ModelResourceLocation(ResourceLocation id, String variant) {
	public static ModelResourceLocation standalone(ResourceLocation id) {
		return new ModelResourceLocation(id, "standalone");
	}

	public static ModelResourceLocation inventory(ResourceLocation id) {
		return new ModelResourceLocation(id, "inventory");
	}

	public String toString() {
		return id + "#" + variant;
	}
}
