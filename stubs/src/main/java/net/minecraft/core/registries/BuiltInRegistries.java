// Stand-in for Minecraft's class of this name.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>("block", () -> Blocks.AIR);
	public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>("data_component_type", () -> null);
	public static final Registry<Item> ITEM = new Registry<>("item", () -> Items.AIR);
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>("block_entity_type", () -> null);
	public static final Registry<MenuType<?>> MENU = new Registry<>("menu", () -> null);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>("creative_mode_tab", () -> null);
	/** In the order the host posts their registration. */
	public static final List<Registry<?>> REGISTRIES = List.of(BLOCK, DATA_COMPONENT_TYPE, ITEM, BLOCK_ENTITY_TYPE, MENU, CREATIVE_MODE_TAB);

	static {
		Blocks.bootstrap();
		Items.bootstrap();
		DataComponents.bootstrap();
	}

	private BuiltInRegistries() {
	}
}
