// Stand-in for the EMI API type of this name.
package dev.emi.emi.api.stack;

import net.minecraft.world.item.ItemStack;

public final class EmiStack {
	private final ItemStack stack;

	private EmiStack(ItemStack stack) {
		this.stack = stack;
	}

	public static EmiStack of(ItemStack stack) {
		return new EmiStack(stack.copy());
	}

	/** The item: stacks of one item share a key. */
	public Object getKey() {
		return stack.getItem();
	}

	public ItemStack getItemStack() {
		return stack;
	}
}
