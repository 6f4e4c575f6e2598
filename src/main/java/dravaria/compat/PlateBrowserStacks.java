package dravaria.compat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateStyle;
import dravaria.PlateTint;

/**
 * The plates that the JEI and EMI browsers show: one per catalog symbol, as the creative tab lists
 * them.
 */
final class PlateBrowserStacks {
	private PlateBrowserStacks() {
	}

	static List<ItemStack> all() {
		List<ItemStack> stacks = new ArrayList<>();
		for (int symbol = 0; symbol < PlateCatalog.SYMBOLS.size(); symbol++)
			stacks.add(PlateStyle.stack(new PlateAppearance(symbol, 1, 1, PlateTint.NONE, false)));
		return stacks;
	}
}
