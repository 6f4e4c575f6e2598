// Stand-in for NeoForge's class of this name.
package net.neoforged.neoforge.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.util.TriState;

/** Hands every call on to the wrapped model. */
public abstract class BakedModelWrapper<T extends BakedModel> implements BakedModel {
	/**
	 * Forwards only the calls below, while NeoForge's wrapper also forwards others such as
	 * isGui3d, getParticleIcon, getTransforms and getModelData.
	 */
	protected final T originalModel;

	protected BakedModelWrapper(T originalModel) {
		this.originalModel = originalModel;
	}

	public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random) {
		return originalModel.getQuads(state, side, random);
	}

	public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType) {
		return originalModel.getQuads(state, side, random, data, renderType);
	}

	public boolean usesBlockLight() {
		return originalModel.usesBlockLight();
	}

	public boolean isCustomRenderer() {
		return originalModel.isCustomRenderer();
	}

	public ItemOverrides getOverrides() {
		return originalModel.getOverrides();
	}

	public BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean leftHand) {
		return originalModel.applyTransform(context, poseStack, leftHand);
	}

	public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
		return originalModel.getRenderPasses(stack, fabulous);
	}

	public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
		return originalModel.getRenderTypes(state, random, data);
	}

	public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
		return originalModel.getRenderTypes(stack, fabulous);
	}

	public TriState useAmbientOcclusion(BlockState state, ModelData data, RenderType renderType) {
		return originalModel.useAmbientOcclusion(state, data, renderType);
	}
}
