// Stand-in for Minecraft's class of this name.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Values by id, in registration order; an unknown id gives the registry's default, if it has one. */
public final class Registry<T> {
	private final String name;
	private final Supplier<T> fallback;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

	public Registry(String name, Supplier<T> fallback) {
		this.name = name;
		this.fallback = fallback;
	}

	public String name() {
		return name;
	}

	public <V extends T> V register(ResourceLocation id, V value) {
		if (byId.containsKey(id))
			throw new IllegalStateException(name + " already holds " + id);
		byId.put(id, value);
		// A value already registered under another id is not rejected here, unlike the game's
		// registries, and getKey then gives the newer id.
		ids.put(value, id);
		return value;
	}

	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	public T get(ResourceLocation id) {
		T value = byId.get(id);
		return value != null ? value : fallback.get();
	}

	public ResourceLocation getKey(T value) {
		return ids.get(value);
	}

	public Set<ResourceLocation> keySet() {
		return byId.keySet();
	}
}
