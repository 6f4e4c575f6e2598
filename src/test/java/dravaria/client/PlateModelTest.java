/*
 * Checks the plate's baked models in Minecraft's model map: each component model is baked, each
 * block state and the inventory model are wrapped in PlateBakedModel, and the quads turn to face
 * out of the side the plate is attached to. The quads helper builds the model key from the block
 * id and the state's variant and hands the appearance to the model through ModelData under
 * PlateBlockEntity.APPEARANCE. The symbol is read from the last quad in each list, and its vertex
 * colour shows the tint and glow. The item test resolves the overrides with a stack to get the
 * composed model.
 */
package dravaria.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dravaria.PlateAppearance;
import dravaria.PlateStyle;
import dravaria.PlateTint;
import dravaria.block.PlateBlock;
import dravaria.block.PlateBlockEntity;
import dravaria.example.Start;
import dravaria.init.DravaRiaModBlocks;
import dravaria.init.DravaRiaModItems;

class PlateModelTest {
	@BeforeAll
	static void load() {
		Start.load();
	}

	private static BlockState state(AttachFace face, Direction facing) {
		// Sets the attach face and facing on the default state; the other properties keep their
		// defaults.
		return DravaRiaModBlocks.PLATE.get().defaultBlockState().setValue(PlateBlock.FACE, face).setValue(PlateBlock.FACING, facing);
	}

	private static List<BakedQuad> quads(BlockState state, Direction side, PlateAppearance appearance) {
		BakedModel model = Minecraft.getInstance().models.get(new ModelResourceLocation(DravaRiaModBlocks.PLATE.getId(), state.variant()));
		// A fixed seed of 0 and a null render type keep the quad list the same from call to call.
		return model.getQuads(state, side, RandomSource.create(0), ModelData.builder().with(PlateBlockEntity.APPEARANCE, appearance).build(), null);
	}

	@Test
	void everyComponentIsBakedAndEveryPlateModelWrapped() {
		var models = Minecraft.getInstance().models;
		for (var id : PlateBakedModel.componentIds())
			assertTrue(models.containsKey(ModelResourceLocation.standalone(id)), id.toString());
		// Every possible state of the block, not only those used later, must map to the wrapper.
		for (BlockState state : DravaRiaModBlocks.PLATE.get().getStateDefinition().getPossibleStates())
			assertInstanceOf(PlateBakedModel.class, models.get(new ModelResourceLocation(DravaRiaModBlocks.PLATE.getId(), state.variant())));
		assertInstanceOf(PlateBakedModel.class, models.get(ModelResourceLocation.inventory(DravaRiaModItems.PLATE.getId())));
	}

	@Test
	void layersTurnToFaceOutOfTheAttachedSide() {
		List<BakedQuad> wall = quads(state(AttachFace.WALL, Direction.NORTH), null, PlateAppearance.DEFAULT);
		// The last quad is the front layer, and on a north-facing wall it faces north.
		assertEquals(Direction.NORTH, wall.get(wall.size() - 1).getDirection());
		for (BakedQuad quad : wall)
			for (int vertex = 0; vertex < 4; vertex++)
				assertTrue(Float.intBitsToFloat(quad.getVertices()[vertex * 8 + 2]) > 0.93F);
		// On a north-facing wall, one quad is culled against the south side and none against the
		// side below.
		assertEquals(1, quads(state(AttachFace.WALL, Direction.NORTH), Direction.SOUTH, PlateAppearance.DEFAULT).size());
		assertEquals(0, quads(state(AttachFace.WALL, Direction.NORTH), Direction.DOWN, PlateAppearance.DEFAULT).size());
		// The front is expected to follow the attach face: floor gives UP, ceiling gives DOWN, and
		// a wall gives its facing.
		List<Direction> fronts = List.of(state(AttachFace.FLOOR, Direction.NORTH), state(AttachFace.WALL, Direction.EAST), state(AttachFace.WALL, Direction.WEST),
				state(AttachFace.CEILING, Direction.SOUTH)).stream().map(state -> {
					List<BakedQuad> quads = quads(state, null, PlateAppearance.DEFAULT);
					return quads.get(quads.size() - 1).getDirection();
				}).toList();
		assertEquals(List.of(Direction.UP, Direction.EAST, Direction.WEST, Direction.DOWN), fronts);
	}

	private static int symbolColour(PlateTint tint, boolean glow) {
		List<BakedQuad> quads = quads(state(AttachFace.FLOOR, Direction.NORTH), null, new PlateAppearance(1, 0, 0, tint, glow));
		// Int 3 of the vertex data is the first vertex's colour, taken from the last quad, the
		// symbol.
		return quads.get(quads.size() - 1).getVertices()[3];
	}

	@Test
	void symbolsTakeTheirTintOrGlowColour() {
		// Vertex colours hold red in the low byte: 0xb02e26 is 0xff262eb0.
		assertEquals(List.of(-1, 0xff262eb0, 0xff0000ff), List.of(symbolColour(PlateTint.NONE, false), symbolColour(PlateTint.RED, false), symbolColour(PlateTint.RED, true)));
	}

	@Test
	void itemModelsComposeTheStackAppearance() {
		BakedModel model = Minecraft.getInstance().models.get(ModelResourceLocation.inventory(DravaRiaModItems.PLATE.getId()));
		// The overrides are resolved with the stack alone; level and entity are null and the seed
		// is 0.
		BakedModel resolved = model.getOverrides().resolve(model, PlateStyle.stack(new PlateAppearance(1, 1, 1, PlateTint.NONE, false)), null, null, 0);
		// Six background faces, the frame and the symbol, all unculled.
		assertEquals(8, resolved.getQuads(null, null, RandomSource.create(0)).size());
	}
}
