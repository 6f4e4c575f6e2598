/*
 * Client-side entry point that the mod loader builds only on the client. Its constructor registers
 * the config screen factory, and its static listener on the mod event bus ties the plate editor
 * menu type to the screen that draws it.
 */
package dravaria;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import dravaria.client.DravaRiaConfigScreen;
import dravaria.client.PlateEditorScreen;
import dravaria.menu.PlateEditorMenu;

@Mod(value = DravaRiaMod.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = DravaRiaMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class DravaRiaClient {
	/** Client only: DravaRiaConfigScreen is the mod's config screen in the mods list. */
	public DravaRiaClient(ModContainer container) {
		container.registerExtensionPoint(IConfigScreenFactory.class, (mod, parent) -> new DravaRiaConfigScreen(parent));
	}

	@SubscribeEvent
	public static void screens(RegisterMenuScreensEvent event) {
		// Each plate editor menu the client opens is shown through a new PlateEditorScreen, built
		// from the menu, the player inventory and the title.
		event.register(PlateEditorMenu.TYPE.get(), (menu, inventory, title) -> new PlateEditorScreen(menu, inventory, title));
	}
}
