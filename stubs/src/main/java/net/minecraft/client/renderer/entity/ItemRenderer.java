// Stand-in for Minecraft's class of this name.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Picks the item's baked model through its overrides and transform, and keeps the quads it would
 * draw in lastQuads; the 3D renderer itself is not part of the stand-in.
 */
public final class ItemRenderer {
	public List<BakedQuad> lastQuads = List.of();

	public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers,
			Level level, int seed) {
		Minecraft minecraft = Minecraft.getInstance();
		BakedModel model = minecraft.models.get(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
		if (model == null) {
			lastQuads = List.of();
			return;
		}
		model = model.getOverrides().resolve(model, stack, minecraft.level, null, seed).applyTransform(context, pose, false);
		lastQuads = model.getQuads(null, null, RandomSource.create(42L));
	}
}
