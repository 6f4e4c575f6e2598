/*
 * Provides the item form of the plate. Its display name depends on the stack's symbol, it copies
 * the stack's appearance into the block entity when placed, and it shows tooltips that depend on
 * the client config and the Shift key.
 */
package dravaria.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateStyle;
import dravaria.DravaRiaConfig;
import dravaria.block.PlateBlockEntity;

public class SignPlateBlockItem extends BlockItem {
	public SignPlateBlockItem(Block block, Properties properties) {
		super(block, properties);
	}

	@Override
	public Component getName(ItemStack stack) {
		// Symbol 0 is the blank plate and uses the generic name. Any other symbol builds its key
		// from the catalogue entry, so symbol 3 becomes block.sign_plates.plate_ followed by
		// SYMBOLS.get(3).
		int symbol = PlateStyle.appearance(stack).symbol();
		return Component.translatable(symbol == 0 ? "block.sign_plates.sign_plate"
				: "block.sign_plates.plate_" + PlateCatalog.SYMBOLS.get(symbol));
	}

	@Override
	public InteractionResult place(BlockPlaceContext context) {
		// The appearance is read before super.place, because placing consumes the held item and
		// the stack may be empty afterwards.
		PlateAppearance a = PlateStyle.appearance(context.getItemInHand());
		InteractionResult result = super.place(context);
		// The block entity is updated only on the server, only when placement succeeded, and only
		// if a plate block entity stands at the placement position.
		if (result.consumesAction() && !context.getLevel().isClientSide()
				&& context.getLevel().getBlockEntity(context.getClickedPos()) instanceof PlateBlockEntity plate) {
			plate.update(a);
		}
		return result;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
			TooltipFlag flag) {
		super.appendHoverText(stack, context, tooltip, flag);
		// Each tooltip state adds its own lines. With tooltips off nothing is added, without Shift
		// only the hint appears, and with Shift a blank plate gets two lines while a symbol plate
		// gets one.
		if (!DravaRiaConfig.showTooltips()) {
			return;
		} else if (!Screen.hasShiftDown()) {
			tooltip.add(Component.translatable("tooltip.sign_plates.hold_shift").withStyle(ChatFormatting.GOLD));
		} else if (PlateStyle.appearance(stack).symbol() == 0) {
			tooltip.add(Component.translatable("tooltip.sign_plates.blank_edit").withStyle(ChatFormatting.GRAY));
			tooltip.add(Component.translatable("tooltip.sign_plates.blank_style").withStyle(ChatFormatting.GRAY));
		} else {
			tooltip.add(Component.translatable("tooltip.sign_plates.symbol_origin").withStyle(ChatFormatting.GRAY));
		}
	}
}
