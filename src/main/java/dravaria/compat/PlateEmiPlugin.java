/*
 * Registers plate variants with EMI without adding duplicates. The plate item is compared by
 * appearance, so stacks that differ only in appearance count as separate entries. Appearances
 * already in the index for the plate item are collected first. A browser stack is then added only
 * if its appearance is new.
 */
package dravaria.compat;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.Comparison;
import dev.emi.emi.api.stack.EmiStack;

import java.util.HashSet;

import net.minecraft.world.item.ItemStack;

import dravaria.PlateAppearance;
import dravaria.PlateStyle;
import dravaria.init.DravaRiaModItems;
import dravaria.item.SignPlateBlockItem;

@EmiEntrypoint
public final class PlateEmiPlugin implements EmiPlugin {
	@Override
	public void register(EmiRegistry registry) {
		SignPlateBlockItem item = DravaRiaModItems.PLATE.get();
		// Without this comparison, EMI would merge all plate stacks regardless of their appearance
		// data.
		registry.setDefaultComparison(item, Comparison.compareData(stack -> PlateStyle.appearance(stack.getItemStack())));
		HashSet<PlateAppearance> present = new HashSet<>();
		for (EmiStack stack : EmiApi.getIndexStacks()) {
			if (item.equals(stack.getKey())) {
				present.add(PlateStyle.appearance(stack.getItemStack()));
			}
		}
		for (ItemStack stack : PlateBrowserStacks.all()) {
			// HashSet.add returns false for an appearance already seen. This skips both entries
			// already in the index and repeats within PlateBrowserStacks.all(), which depends on
			// PlateAppearance equality.
			if (present.add(PlateStyle.appearance(stack))) {
				registry.addEmiStack(EmiStack.of(stack));
			}
		}
	}
}
