// Stand-in for Minecraft's class of this name.
package net.minecraft.network.protocol.game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public record ClientboundBlockEntityDataPacket(CompoundTag tag) {
	public static ClientboundBlockEntityDataPacket create(BlockEntity entity) {
		// Registries passed as null, unlike the game.
		return new ClientboundBlockEntityDataPacket(entity.getUpdateTag(null));
	}

	public CompoundTag getTag() {
		return tag;
	}
}
