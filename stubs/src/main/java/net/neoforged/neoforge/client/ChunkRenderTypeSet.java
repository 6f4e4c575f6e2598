// Stand-in for NeoForge's class of this name.
package net.neoforged.neoforge.client;

import java.util.List;

import net.minecraft.client.renderer.RenderType;

public record ChunkRenderTypeSet(List<RenderType> asList) {
	public static ChunkRenderTypeSet of(RenderType... types) {
		return new ChunkRenderTypeSet(List.of(types));
	}
}
