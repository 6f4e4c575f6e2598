// Stand-in for Minecraft's class of this name.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public String getDescriptionId() {
		return block.getDescriptionId();
	}

	/** Puts the block's placement state into an empty position and uses up one item, unless creative. */
	public InteractionResult place(BlockPlaceContext context) {
		Level level = context.getLevel();
		// Only air counts as free here; Minecraft also places into replaceable blocks such as
		// grass or water.
		if (!level.getBlockState(context.getClickedPos()).isAir())
			return InteractionResult.FAIL;
		BlockState state = block.getStateForPlacement(context);
		if (state == null || !level.setBlock(context.getClickedPos(), state, 11))
			return InteractionResult.FAIL;
		Player player = context.getPlayer();
		if (player == null || !player.getAbilities().instabuild)
			context.getItemInHand().shrink(1);
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
}
