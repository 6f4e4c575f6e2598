/*
 * Runs LegacyPlateUpgrade.item on each compound tag passed to ItemStack.parse before vanilla reads
 * it, so any rewrite it makes is what gets parsed. Tags that are not compounds pass through
 * unchanged.
 */
package dravaria.mixin;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dravaria.LegacyPlateUpgrade;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
	/**
	 * Rewrites plates saved under the old ids before the stack is parsed.
	 */
	@Inject(method = "parse", at = @At("HEAD"), remap = false)
	private static void dravaria$upgrade(HolderLookup.Provider registries, Tag tag, CallbackInfoReturnable<Optional<ItemStack>> callback) {
		if (tag instanceof CompoundTag item)
			LegacyPlateUpgrade.item(item);
	}
}
