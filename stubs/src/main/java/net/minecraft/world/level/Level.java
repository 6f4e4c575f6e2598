// Stand-in for Minecraft's class of this name.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block states and block entities by position. A server level mirrors its changes to its client
 * level, block entities through their update packets.
 */
public class Level {
	private final boolean clientSide;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> entities = new HashMap<>();
	public Level client;

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public BlockState getBlockState(BlockPos pos) {
		return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return entities.get(pos);
	}

	/**
	 * False when the state is already there. A block that holds a block entity gets a new one
	 * when the block changes, and keeps its own when only the state does.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old == state)
			return false;
		states.put(pos, state);
		BlockEntity entity = entities.get(pos);
		if (entity != null && old.getBlock() == state.getBlock()) {
			entity.setBlockState(state);
		} else {
			entities.remove(pos);
			if (state.getBlock() instanceof EntityBlock block) {
				entity = block.newBlockEntity(pos, state);
				entity.setLevel(this);
				entities.put(pos, entity);
				entity.onLoad();
			}
		}
		if ((flags & 2) != 0)
			sendBlockUpdated(pos, old, state, flags);
		return true;
	}

	/** On the server: the client level takes the state and the block entity's update packet. */
	public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState state, int flags) {
		if (clientSide || client == null)
			return;
		client.setBlock(pos, getBlockState(pos), 0);
		BlockEntity entity = getBlockEntity(pos), mirror = client.getBlockEntity(pos);
		ClientboundBlockEntityDataPacket packet = entity == null ? null : entity.getUpdatePacket();
		if (packet != null && mirror != null)
			mirror.loadWithComponents(packet.getTag(), null);
	}

	public boolean mayInteract(Player player, BlockPos pos) {
		return true;
	}

	public boolean hasChunkAt(BlockPos pos) {
		return true;
	}
}
