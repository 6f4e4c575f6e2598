/*
 * Registers the single sign_plate block in the sign_plates namespace.
 */
package dravaria.init;

import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import dravaria.block.PlateBlock;

public final class DravaRiaModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("sign_plates");
	public static final DeferredBlock<PlateBlock> PLATE = REGISTRY.register("sign_plate", PlateBlock::new);
}
