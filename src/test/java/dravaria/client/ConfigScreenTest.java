/*
 * Opens the mod's config screen through the IConfigScreenFactory extension of Start.container and
 * clicks its buttons by their labels. The first test checks that a toggle changes the setting at
 * once, that sign_plates.properties is written only on Done, and that DravaRiaConfig.load reads
 * the saved values back, including a reset to defaults. The second test opens the plate designer
 * and samples one panel pixel under each theme. Both tests change shared config and end by putting
 * the defaults back.
 */
package dravaria.client;

import static dravaria.Plates.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

import dravaria.DravaRiaConfig;
import dravaria.PlateAppearance;
import dravaria.Plates;
import dravaria.example.Start;

class ConfigScreenTest {
	private static void open() {
		// The parent screen passed to the factory is null.
		Minecraft.getInstance().setScreen(Start.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(Start.container, null));
	}

	@Test
	void modsListOpensTheConfigScreenWhoseTogglesAreSavedOnDoneAndReadBack() throws IOException {
		Start.load();
		Path file = FMLPaths.CONFIGDIR.get().resolve("sign_plates.properties");
		// Starting with no file lets the test show that toggling alone writes nothing.
		Files.deleteIfExists(file);
		open();
		GuiGraphics frame = new GuiGraphics(480, 270), background = new GuiGraphics(480, 270);
		Minecraft.getInstance().screen.render(frame, 0, 0, 0);
		Minecraft.getInstance().screen.renderBackground(background, 0, 0, 0);
		// The top-left pixel of a full frame must equal that of a frame with only the background.
		assertEquals(background.image().getRGB(0, 0), frame.image().getRGB(0, 0));
		// The labels carry the current values, so each click flips a setting that starts on.
		click("Item Tooltips: ON");
		click("Designer Theme: Vanilla");
		assertFalse(DravaRiaConfig.showTooltips() || DesignerTheme.vanilla());
		// Both settings have changed in memory, yet nothing is on disk before Done.
		assertFalse(Files.exists(file));
		click("Done");
		assertNull(Minecraft.getInstance().screen);
		// Setting tooltips back on in memory first means only the saved file can make load report
		// them off.
		DravaRiaConfig.setShowTooltips(true);
		DravaRiaConfig.load();
		assertFalse(DravaRiaConfig.showTooltips() || DravaRiaConfig.vanillaGui());
		open();
		// Reset and Done must write the defaults, both on, which load then reads back.
		click("Reset to Defaults");
		click("Done");
		DravaRiaConfig.load();
		assertTrue(DravaRiaConfig.showTooltips() && DravaRiaConfig.vanillaGui());
		// Removing the file keeps later runs from reading these saved settings.
		Files.delete(file);
	}

	/** The designer's panel at (36, 11) in the 480x270 window, with the theme set. */
	private static int panel(boolean vanilla) {
		DravaRiaConfig.setVanillaGui(vanilla);
		GuiGraphics graphics = new GuiGraphics(480, 270);
		Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
		return graphics.image().getRGB(36, 11);
	}

	@Test
	void eachThemePaintsItsOwnPanels() {
		Plates.placeAndOpen(PlateAppearance.DEFAULT);
		try {
			// The two themes must paint different colours at the same panel pixel.
			assertEquals(0xff252c34, panel(false));
			assertEquals(0xffc6c6c6, panel(true));
		} finally {
			// Vanilla is the default, as the reset in the first test shows.
			DravaRiaConfig.setVanillaGui(true);
		}
	}
}
