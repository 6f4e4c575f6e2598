// Stand-in for Minecraft's class of this name.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.util.TriState;

/** Quads by side (null for the unculled ones); the defaults are NeoForge's model extensions. */
public interface BakedModel {
	List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random);

	boolean usesBlockLight();

	boolean isCustomRenderer();

	ItemOverrides getOverrides();

	default List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType) {
		return getQuads(state, side, random);
	}

	/**
	 * NeoForge's default also applies the model's display transform for the context to the pose
	 * stack; this one leaves the stack untouched.
	 */
	default BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean leftHand) {
		return this;
	}

	default List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
		return List.of(this);
	}

	default ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
		return ChunkRenderTypeSet.of(RenderType.solid());
	}

	default List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
		return List.of(RenderType.solid());
	}

	default TriState useAmbientOcclusion(BlockState state, ModelData data, RenderType renderType) {
		return TriState.DEFAULT;
	}
}
