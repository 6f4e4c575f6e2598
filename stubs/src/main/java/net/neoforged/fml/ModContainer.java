// Stand-in for NeoForge's class of this name.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** A loaded mod and the extension points it registered. */
public final class ModContainer {
	private final String modId;
	private final Map<Class<?>, Object> extensions = new HashMap<>();

	public ModContainer(String modId) {
		this.modId = modId;
	}

	public String getModId() {
		return modId;
	}

	public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, T extension) {
		extensions.put(point, extension);
	}

	public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(extensions.get(point)));
	}
}
