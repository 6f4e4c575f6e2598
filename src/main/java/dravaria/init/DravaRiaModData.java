/*
 * Registers the plate appearance item data component and the plate block entity type, both in the
 * sign_plates namespace.
 */
package dravaria.init;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import dravaria.PlateAppearance;
import dravaria.block.PlateBlockEntity;

public final class DravaRiaModData {
	public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "sign_plates");
	/**
	 * The persistent codec saves the appearance with item stacks, and the stream codec sends it to
	 * clients, so both sides see the same appearance.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<PlateAppearance>> APPEARANCE = COMPONENTS.register("appearance", () -> DataComponentType.<PlateAppearance>builder()
			.persistent(PlateAppearance.CODEC).networkSynchronized(PlateAppearance.STREAM_CODEC).build());

	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "sign_plates");
	/**
	 * The block entity type is valid only for the plate block. build(null) supplies no data-fixer
	 * type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PlateBlockEntity>> PLATE = BLOCK_ENTITIES.register("plate",
			() -> BlockEntityType.Builder.of(PlateBlockEntity::new, DravaRiaModBlocks.PLATE.get()).build(null));
}
