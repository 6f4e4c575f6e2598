// Stand-in for Minecraft's class of this name.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla items the mod names: materials, the sixteen dyes and the plate background blocks. */
public final class Items {
	public static final Item AIR = register("air");
	public static final Item IRON_INGOT = register("iron_ingot");
	public static final Item COPPER_INGOT = register("copper_ingot");
	public static final Item GOLD_INGOT = register("gold_ingot");
	public static final Item COAL = register("coal");
	public static final Item GLOW_INK_SAC = register("glow_ink_sac");
	public static final Item GLOWSTONE_DUST = register("glowstone_dust");

	static {
		for (String colour : List.of("white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan",
				"purple", "blue", "brown", "green", "red", "black"))
			register(colour + "_dye");
		for (String block : List.of("iron_block", "spruce_planks", "oak_planks", "birch_planks", "stone", "oak_log"))
			register(block);
	}

	private Items() {
	}

	private static Item register(String path) {
		// Each is a plain Item, so none is a BlockItem or DyeItem as in Minecraft.
		return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(path), new Item(new Item.Properties()));
	}

	public static void bootstrap() {
	}
}
