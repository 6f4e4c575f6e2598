/*
 * Common mod entry point. The constructor loads the config, attaches the deferred registries for
 * blocks, items, data components, block entities, creative tabs and menus to the mod event bus,
 * and registers the one client-to-server payload that carries plate edits.
 */
package dravaria;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dravaria.init.DravaRiaModBlocks;
import dravaria.init.DravaRiaModData;
import dravaria.init.DravaRiaModItems;
import dravaria.init.DravaRiaModTabs;
import dravaria.menu.PlateEditPayload;
import dravaria.menu.PlateEditorMenu;

@Mod(DravaRiaMod.MODID)
public final class DravaRiaMod {
	public static final String MODID = "sign_plates";
	public static final Logger LOGGER = LogManager.getLogger(DravaRiaMod.class);

	public DravaRiaMod(IEventBus bus) {
		DravaRiaConfig.load();
		DravaRiaModBlocks.REGISTRY.register(bus);
		DravaRiaModItems.REGISTRY.register(bus);
		DravaRiaModData.COMPONENTS.register(bus);
		DravaRiaModData.BLOCK_ENTITIES.register(bus);
		DravaRiaModTabs.REGISTRY.register(bus);
		PlateEditorMenu.REGISTRY.register(bus);
		bus.addListener((RegisterPayloadHandlersEvent event) -> event.registrar("designer5")
				.playToServer(PlateEditPayload.TYPE, PlateEditPayload.CODEC, (payload, context) -> {
					// The handler's work is queued through enqueueWork rather than run directly
					// inside the payload handler.
					context.enqueueWork(() -> {
						var player = context.player();
						// The edit is applied only while the player still has a plate editor open
						// whose container id matches the payload, so a packet aimed at a closed or
						// replaced menu does nothing.
						if (player.containerMenu instanceof PlateEditorMenu menu && menu.containerId == payload.containerId())
							menu.applyVisuals(player, payload.appearance());
					});
				}));
	}
}
