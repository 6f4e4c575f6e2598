/*
 * Prices a change from the applied appearance to a draft as a list of materials. A changed frame
 * or background costs one of its item, a new tint other than NONE costs one dye, newly enabled
 * glow costs a glow ink sac, and a change of light level costs glowstone dust. Items that resolve
 * to AIR are free and dropped, and equal items are summed in the order they were first added.
 */
package dravaria;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class VisualCost {
	public record Material(Item item, int amount) {
	}

	public static Item frame(int index) {
		return switch (PlateLayers.FRAMES.get(index).id()) {
			case "iron" -> Items.IRON_INGOT;
			case "copper" -> Items.COPPER_INGOT;
			case "gold" -> Items.GOLD_INGOT;
			case "coal" -> Items.COAL;
			default -> Items.AIR;
		};
	}

	public static Item background(int index) {
		PlateLayers.Layer layer = PlateLayers.BACKGROUNDS.get(index);
		if (layer.id().equals("none") || layer.id().equals("iron"))
			return Items.AIR;
		// The item id is the background's texture path without the minecraft:block/ prefix and any
		// _top suffix. For example, minecraft:block/oak_log_top gives oak_log.
		String id = layer.texture().substring("minecraft:block/".length());
		if (id.endsWith("_top"))
			id = id.substring(0, id.length() - 4);
		return BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(id));
	}

	public static List<Material> between(PlateAppearance applied, PlateAppearance draft) {
		LinkedHashMap<Item, Integer> cost = new LinkedHashMap<>();
		if (applied.background() != draft.background())
			add(cost, background(draft.background()), 1);
		if (applied.frame() != draft.frame())
			add(cost, frame(draft.frame()), 1);
		if (applied.tint() != draft.tint() && draft.tint() != PlateTint.NONE)
			add(cost, PlateStyle.dye(draft.tint()), 1);
		if (draft.glow() && !applied.glow())
			add(cost, Items.GLOW_INK_SAC, 1);
		add(cost, Items.GLOWSTONE_DUST, lightCost(applied.light(), draft.light()));
		return cost.entrySet().stream().map(entry -> new Material(entry.getKey(), entry.getValue())).toList();
	}

	public static int lightCost(int applied, int draft) {
		// The cost is the draft's position in LIGHT_LEVELS, not the difference between levels.
		// Going from 15 to 8 costs 1, from 0 to 15 costs 3, and an unlisted draft level costs 0.
		return applied == draft ? 0 : Math.max(0, PlateAppearance.LIGHT_LEVELS.indexOf(draft));
	}

	private static void add(Map<Item, Integer> cost, Item item, int count) {
		if (item != Items.AIR && count > 0)
			cost.merge(item, count, Integer::sum);
	}

	private VisualCost() {
	}
}
