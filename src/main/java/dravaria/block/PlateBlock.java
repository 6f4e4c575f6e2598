/*
 * Declares the plate block with four state properties: the attached face, the horizontal facing, a
 * glow flag and a light level from 0 to 15. The block's light emission is read straight from the
 * light level. Each placed plate gets a PlateBlockEntity. A right-click without an item does work
 * only on the server side and reports success on both sides.
 */
package dravaria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import dravaria.menu.PlateEditorMenu;

/**
 * The plate, attached to a floor, wall or ceiling. Its look lives in PlateBlockEntity, which
 * mirrors glow and light onto the state so the block gives off that light.
 */
public final class PlateBlock extends FaceAttachedHorizontalDirectionalBlock implements EntityBlock {
	public static final BooleanProperty GLOW = BooleanProperty.create("glow");
	public static final IntegerProperty LIGHT = IntegerProperty.create("light", 0, 15);

	public PlateBlock() {
		// Emission equals the LIGHT value, so a plate whose state holds LIGHT 8 gives off light
		// level 8.
		super(Properties.of().lightLevel(state -> state.getValue(LIGHT)));
		// New plates start unlit, with no glow.
		registerDefaultState(stateDefinition.any().setValue(GLOW, false).setValue(LIGHT, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Every property named in the default state or read by the light function must be added
		// here.
		builder.add(FACE, FACING, GLOW, LIGHT);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new PlateBlockEntity(pos, state);
	}

	/** A right-click opens the designer on the server. */
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// On the client side nothing is opened. The server passes the clicked face along with the
		// position.
		if (player instanceof ServerPlayer server)
			PlateEditorMenu.openBlock(server, pos, hit.getDirection());
		// Returns SUCCESS on the client and CONSUME on the server.
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
}
