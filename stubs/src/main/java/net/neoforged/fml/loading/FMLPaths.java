// Stand-in for NeoForge's class of this name.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** The game folder is the system property gameDir, or "run". */
public enum FMLPaths {
	GAMEDIR(""), CONFIGDIR("config");

	private final String relative;

	FMLPaths(String relative) {
		this.relative = relative;
	}

	public Path get() {
		return Path.of(System.getProperty("gameDir", "run")).resolve(relative);
	}
}
