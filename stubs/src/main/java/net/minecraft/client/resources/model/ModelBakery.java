// Stand-in for Minecraft's model baker: plain, from the shipped model and block-state JSON.
package net.minecraft.client.resources.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bakes models/*.json (parent, textures, elements, faces, cullface, tintindex) into quads: the
 * requested standalone models, every block state of each registered block that has a block-state
 * file, and the item model of each registered item that has one.
 */
public final class ModelBakery {
	/** Which of from (0) or to (1) each of the four vertices takes on x, y and z, per face. */
	private static final Map<Direction, String> CORNERS = Map.of(Direction.DOWN, "001000100101", Direction.UP, "010011111110",
			Direction.NORTH, "110100000010", Direction.SOUTH, "011001101111", Direction.WEST, "010000001011", Direction.EAST, "111101100110");

	private ModelBakery() {
	}

	public static Map<ModelResourceLocation, BakedModel> bake(Collection<ModelResourceLocation> standalone) {
		Map<ModelResourceLocation, BakedModel> baked = new HashMap<>();
		for (ModelResourceLocation location : standalone) {
			JsonObject model = read(location.id().getNamespace(), "models/" + location.id().getPath());
			if (model != null)
				baked.put(location, bake(model));
		}
		for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) {
			JsonObject states = read(id.getNamespace(), "blockstates/" + id.getPath());
			if (states == null)
				continue;
			Block block = BuiltInRegistries.BLOCK.get(id);
			// States that name the same model share one baked copy.
			Map<ResourceLocation, BakedModel> byModel = new HashMap<>();
			for (BlockState state : block.getStateDefinition().getPossibleStates()) {
				for (Map.Entry<String, JsonElement> variant : states.getAsJsonObject("variants").entrySet()) {
					if (matches(state.variant(), variant.getKey())) {
						// Only the variant's model is read: the x and y rotations and uvlock that
						// Minecraft applies are left out.
						ResourceLocation model = ResourceLocation.parse(variant.getValue().getAsJsonObject().get("model").getAsString());
						baked.put(new ModelResourceLocation(id, state.variant()),
								byModel.computeIfAbsent(model, ignored -> bake(read(model.getNamespace(), "models/" + model.getPath()))));
						break;
					}
				}
			}
		}
		for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
			JsonObject model = read(id.getNamespace(), "models/item/" + id.getPath());
			if (model != null)
				baked.put(ModelResourceLocation.inventory(id), bake(model));
		}
		return baked;
	}

	/** A variant key matches when every property=value it lists is in the state's. */
	private static boolean matches(String state, String key) {
		for (String part : key.split(","))
			if (!part.isEmpty() && !("," + state + ",").contains("," + part + ","))
				return false;
		return true;
	}

	private static JsonObject read(String namespace, String path) {
		try (InputStream in = ModelBakery.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/" + path + ".json")) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + namespace + ":" + path, e);
		}
	}

	/** Textures merge down the parent chain, the child's first; elements come from the nearest model that has them. */
	private static BakedModel bake(JsonObject model) {
		Map<String, String> textures = new HashMap<>();
		JsonArray elements = null;
		for (JsonObject current = model; current != null; ) {
			if (current.has("textures"))
				current.getAsJsonObject("textures").entrySet().forEach(entry -> textures.putIfAbsent(entry.getKey(), entry.getValue().getAsString()));
			if (elements == null && current.has("elements"))
				elements = current.getAsJsonArray("elements");
			ResourceLocation parent = current.has("parent") ? ResourceLocation.parse(current.get("parent").getAsString()) : null;
			current = parent == null ? null : read(parent.getNamespace(), "models/" + parent.getPath());
		}
		List<BakedQuad> unculled = new ArrayList<>();
		Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
		for (JsonElement element : elements == null ? new JsonArray() : elements) {
			JsonObject box = element.getAsJsonObject();
			// Unlike Minecraft, the element's rotation is ignored: the corners are from and to as
			// given.
			float[] from = vector(box.getAsJsonArray("from")), to = vector(box.getAsJsonArray("to"));
			for (Map.Entry<String, JsonElement> entry : box.getAsJsonObject("faces").entrySet()) {
				JsonObject face = entry.getValue().getAsJsonObject();
				Direction side = Direction.valueOf(entry.getKey().toUpperCase(java.util.Locale.ROOT));
				String texture = face.get("texture").getAsString();
				while (texture.startsWith("#"))
					texture = textures.getOrDefault(texture.substring(1), "minecraft:missingno");
				// Shade and ambient occlusion are always true here; Minecraft reads the element's
				// shade and the model's ambientocclusion.
				BakedQuad quad = new BakedQuad(vertices(side, from, to), face.has("tintindex") ? face.get("tintindex").getAsInt() : -1, side,
						new TextureAtlasSprite(ResourceLocation.parse(texture)), true, true);
				if (face.has("cullface"))
					culled.computeIfAbsent(Direction.valueOf(face.get("cullface").getAsString().toUpperCase(java.util.Locale.ROOT)),
							ignored -> new ArrayList<>()).add(quad);
				else
					unculled.add(quad);
			}
		}
		return new Baked(List.copyOf(unculled), culled);
	}

	private static float[] vector(JsonArray json) {
		return new float[] {json.get(0).getAsFloat() / 16, json.get(1).getAsFloat() / 16, json.get(2).getAsFloat() / 16};
	}

	private static int[] vertices(Direction side, float[] from, float[] to) {
		String corners = CORNERS.get(side);
		int[] vertices = new int[32];
		int normal = (side.getStepX() * 127 & 0xff) | (side.getStepY() * 127 & 0xff) << 8 | (side.getStepZ() * 127 & 0xff) << 16;
		for (int vertex = 0; vertex < 4; vertex++) {
			for (int axis = 0; axis < 3; axis++)
				vertices[vertex * 8 + axis] = Float.floatToRawIntBits(corners.charAt(vertex * 3 + axis) == '1' ? to[axis] : from[axis]);
			vertices[vertex * 8 + 3] = -1;
			// The quad spans the whole texture as u and v of 0 or 1; Minecraft reads the face's uv
			// and rotation and maps them into the sprite's place on the atlas.
			vertices[vertex * 8 + 4] = Float.floatToRawIntBits(vertex >= 2 ? 1 : 0);
			vertices[vertex * 8 + 5] = Float.floatToRawIntBits(vertex == 1 || vertex == 2 ? 1 : 0);
			vertices[vertex * 8 + 7] = normal;
		}
		return vertices;
	}

	private record Baked(List<BakedQuad> unculled, Map<Direction, List<BakedQuad>> culled) implements BakedModel {
		public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random) {
			return side == null ? unculled : culled.getOrDefault(side, List.of());
		}

		/**
		 * Fixed here; Minecraft takes this from the model's gui_light.
		 */
		public boolean usesBlockLight() {
			return true;
		}

		public boolean isCustomRenderer() {
			return false;
		}

		/**
		 * The model's overrides list is not read, so no override ever replaces the model.
		 */
		public ItemOverrides getOverrides() {
			return ItemOverrides.EMPTY;
		}
	}
}
