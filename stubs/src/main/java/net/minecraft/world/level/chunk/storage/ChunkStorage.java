// Stand-in for Minecraft's class of this name.
package net.minecraft.world.level.chunk.storage;

import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.Mixins;

public class ChunkStorage {
	/** The game's own data fixes are not modelled: the tag comes back as it went in, then mixins run at RETURN. */
	public CompoundTag upgradeChunkTag(CompoundTag tag) {
		CallbackInfoReturnable<CompoundTag> callback = new CallbackInfoReturnable<>("upgradeChunkTag", true, tag);
		Mixins.inject(ChunkStorage.class, "upgradeChunkTag", "RETURN", new Object[] {tag}, callback);
		return callback.getReturnValue();
	}
}
