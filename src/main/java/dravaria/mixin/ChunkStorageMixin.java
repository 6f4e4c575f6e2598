/*
 * Hooks every return of ChunkStorage.upgradeChunkTag and passes the upgraded chunk tag to
 * LegacyPlateUpgrade.chunk.
 */
package dravaria.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.chunk.storage.ChunkStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dravaria.LegacyPlateUpgrade;

@Mixin(ChunkStorage.class)
public abstract class ChunkStorageMixin {
	/**
	 * With remap = false, Mixin matches the method name exactly as written, without a mapping
	 * lookup.
	 */
	@Inject(method = "upgradeChunkTag", at = @At("RETURN"), remap = false)
	private void dravaria$upgrade(CallbackInfoReturnable<CompoundTag> callback) {
		// Passes the returned tag object itself, so the caller receives whatever
		// LegacyPlateUpgrade.chunk leaves in it.
		LegacyPlateUpgrade.chunk(callback.getReturnValue());
	}
}
