/*
 * Registers the creative tab, which uses the default plate as its icon and lists one plate per
 * catalogue symbol.
 */
package dravaria.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateStyle;
import dravaria.PlateTint;

public final class DravaRiaModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "sign_plates");
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SIGN_PLATES_TAB = REGISTRY.register("sign_plates_tab",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.sign_plates.sign_plates_tab")).icon(() -> PlateStyle.stack(PlateAppearance.DEFAULT))
					.displayItems((params, output) -> {
						// The loop starts at 0, so the blank plate is included. Each entry uses
						// the fixed arguments 1, 1, PlateTint.NONE and false, so only the symbol
						// differs between entries.
						for (int symbol = 0; symbol < PlateCatalog.SYMBOLS.size(); symbol++) {
							output.accept(PlateStyle.stack(new PlateAppearance(symbol, 1, 1, PlateTint.NONE, false)));
						}
					}).build());
}
