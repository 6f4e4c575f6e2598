/*
 * Keeps the two client flags in static fields. load replaces them from the properties file and
 * save writes them back. The getters and setters touch only the in-memory values, so a change
 * reaches disk only when save is called.
 */
package dravaria;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Properties;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Client settings, kept in sign_plates.properties in the game's config folder. Both default to
 * true, and a missing file gives the defaults.
 */
public final class DravaRiaConfig {
	private static boolean showTooltips = true;
	private static boolean vanillaGui = true;

	private DravaRiaConfig() {
	}

	private static Path file() {
		return FMLPaths.CONFIGDIR.get().resolve("sign_plates.properties");
	}

	public static void load() {
		Properties values = new Properties();
		// If the read fails, values stays empty, so the lines below set both flags back to true
		// rather than keeping the earlier in-memory values.
		try (Reader reader = Files.newBufferedReader(file())) {
			values.load(reader);
		} catch (NoSuchFileException missing) {
			// No file yet: the defaults stand.
		} catch (IOException e) {
			DravaRiaMod.LOGGER.warn("Could not read {}", file(), e);
		}
		// parseBoolean gives false for any text other than "true" in any case, so "yes" or "1"
		// turns the flag off.
		showTooltips = Boolean.parseBoolean(values.getProperty("showTooltips", "true"));
		vanillaGui = Boolean.parseBoolean(values.getProperty("vanillaGui", "true"));
	}

	public static void save() {
		Properties values = new Properties();
		values.setProperty("showTooltips", Boolean.toString(showTooltips));
		values.setProperty("vanillaGui", Boolean.toString(vanillaGui));
		try {
			// The config folder is created first, so opening the writer does not fail when the
			// folder is missing.
			Files.createDirectories(file().getParent());
			try (Writer writer = Files.newBufferedWriter(file())) {
				values.store(writer, "Sign Plates client settings");
			}
		} catch (IOException e) {
			DravaRiaMod.LOGGER.warn("Could not write {}", file(), e);
		}
	}

	public static boolean showTooltips() {
		return showTooltips;
	}

	public static void setShowTooltips(boolean value) {
		showTooltips = value;
	}

	public static boolean vanillaGui() {
		return vanillaGui;
	}

	public static void setVanillaGui(boolean value) {
		vanillaGui = value;
	}
}
