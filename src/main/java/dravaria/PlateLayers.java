package dravaria;

import java.util.List;

/**
 * The frames and backgrounds a plate can combine. Index 0 is "none" and index 1 "iron" in both
 * lists; a background's texture names the vanilla block whose item it costs.
 */
public final class PlateLayers {
	public record Layer(String id, String texture) {
	}

	public static final List<Layer> FRAMES = List.of(
			new Layer("none", ""),
			new Layer("iron", "sign_plates:block/frames/iron"),
			new Layer("copper", "sign_plates:block/frames/copper"),
			new Layer("gold", "sign_plates:block/frames/gold"),
			new Layer("coal", "sign_plates:block/frames/coal"));

	public static final List<Layer> BACKGROUNDS = List.of(
			new Layer("none", ""),
			new Layer("iron", "minecraft:block/iron_block"),
			new Layer("spruce", "minecraft:block/spruce_planks"),
			new Layer("oak", "minecraft:block/oak_planks"),
			new Layer("birch", "minecraft:block/birch_planks"),
			new Layer("stone", "minecraft:block/stone"),
			new Layer("oak_log", "minecraft:block/oak_log_top"));

	private PlateLayers() {
	}

	/** The position of the layer with this id, or -1. */
	public static int index(List<Layer> layers, String id) {
		for (int i = 0; i < layers.size(); i++) {
			if (layers.get(i).id().equals(id))
				return i;
		}
		return -1;
	}
}
