/*
 * Helpers that read and write a plate item's appearance component, falling back to
 * PlateAppearance.DEFAULT when it is absent, and that find and pay for materials in a player's
 * inventory. dye() resolves a tint to its dye item, count() totals matching stacks, and consume()
 * removes a single item, with creative players paying nothing.
 */
package dravaria;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import dravaria.init.DravaRiaModData;
import dravaria.init.DravaRiaModItems;

public final class PlateStyle {
	private PlateStyle() {
	}

	public static PlateAppearance appearance(ItemStack stack) {
		return stack.getOrDefault(DravaRiaModData.APPEARANCE.get(), PlateAppearance.DEFAULT);
	}

	public static void set(ItemStack stack, PlateAppearance appearance) {
		stack.set(DravaRiaModData.APPEARANCE.get(), appearance);
	}

	public static ItemStack stack(PlateAppearance appearance) {
		ItemStack stack = new ItemStack(DravaRiaModItems.PLATE.get());
		set(stack, appearance);
		return stack;
	}

	public static PlateTint tint(ItemStack stack) {
		return appearance(stack).tint();
	}

	public static boolean glow(ItemStack stack) {
		return appearance(stack).glow();
	}

	public static void apply(ItemStack stack, PlateTint tint, boolean glow) {
		// Only tint and glow change; symbol, frame, background and light are carried over.
		PlateAppearance a = appearance(stack);
		set(stack, new PlateAppearance(a.symbol(), a.frame(), a.background(), tint, glow, a.light()));
	}

	/** NONE, or a dye that is not registered, yields AIR, which costs nothing. */
	public static Item dye(PlateTint tint) {
		if (tint == PlateTint.NONE)
			return Items.AIR;
		// Tints declared up to BLACK are looked up in the minecraft namespace and later ones in
		// dye_depot. A tint serialized as x maps to namespace:x_dye.
		String namespace = tint.ordinal() <= PlateTint.BLACK.ordinal() ? "minecraft" : "dye_depot";
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, tint.getSerializedName() + "_dye");
		return BuiltInRegistries.ITEM.containsKey(id)
				? BuiltInRegistries.ITEM.get(id)
				: Items.AIR;
	}

	public static int count(Player player, Item item) {
		if (item == Items.AIR)
			return 0;
		int amount = 0;
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			ItemStack stack = player.getInventory().getItem(i);
			if (stack.is(item))
				amount += stack.getCount();
		}
		return amount;
	}

	public static boolean consume(Player player, Item item) {
		// Creative (instabuild) players succeed without losing anything, even when the item is
		// AIR.
		if (player.getAbilities().instabuild)
			return true;
		if (item == Items.AIR)
			return false;
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			ItemStack stack = player.getInventory().getItem(i);
			// Only the first matching slot in inventory order loses one item.
			if (stack.is(item) && !stack.isEmpty()) {
				stack.shrink(1);
				player.getInventory().setChanged();
				return true;
			}
		}
		return false;
	}
}
