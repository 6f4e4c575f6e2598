/*
 * Registers the sign_plate block item, tied to the plate block.
 */
package dravaria.init;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import dravaria.PlateAppearance;
import dravaria.item.SignPlateBlockItem;

public final class DravaRiaModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("sign_plates");
	/**
	 * Every new plate stack starts with PlateAppearance.DEFAULT, so reading the appearance never
	 * finds the component unset on a freshly created stack.
	 */
	public static final DeferredItem<SignPlateBlockItem> PLATE = REGISTRY.register("sign_plate", () -> new SignPlateBlockItem(DravaRiaModBlocks.PLATE.get(),
			new Item.Properties().component(DravaRiaModData.APPEARANCE.get(), PlateAppearance.DEFAULT)));
}
