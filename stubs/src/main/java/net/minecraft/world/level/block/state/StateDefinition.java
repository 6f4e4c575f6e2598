// Stand-in for Minecraft's class of this name.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** The properties of a block and its states, each made once. */
public final class StateDefinition<O, S> {
	private final Block owner;
	private final List<Property<?>> properties;
	private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();

	public StateDefinition(Block owner, List<Property<?>> properties) {
		this.owner = owner;
		this.properties = List.copyOf(properties);
	}

	/** Every property at its first value. */
	@SuppressWarnings("unchecked")
	public S any() {
		Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
		properties.forEach(property -> values.put(property, property.getPossibleValues().get(0)));
		return (S) state(values);
	}

	@SuppressWarnings("unchecked")
	public List<S> getPossibleStates() {
		List<Map<Property<?>, Comparable<?>>> combinations = List.of(new LinkedHashMap<>());
		for (Property<?> property : properties) {
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> values : combinations) {
				for (Comparable<?> value : property.getPossibleValues()) {
					Map<Property<?>, Comparable<?>> more = new LinkedHashMap<>(values);
					more.put(property, value);
					next.add(more);
				}
			}
			combinations = next;
		}
		return combinations.stream().map(values -> (S) state(values)).toList();
	}

	BlockState with(Map<Property<?>, Comparable<?>> values, Property<?> property, Comparable<?> value) {
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return state(changed);
	}

	private synchronized BlockState state(Map<Property<?>, Comparable<?>> values) {
		// Each state is made on first request here; Minecraft makes every combination when the
		// definition is built.
		return states.computeIfAbsent(values, key -> new BlockState(owner, Collections.unmodifiableMap(key)));
	}

	public static final class Builder<O, S> {
		private final List<Property<?>> properties;

		public Builder(List<Property<?>> properties) {
			this.properties = properties;
		}

		public Builder<O, S> add(Property<?>... added) {
			// Unchecked here; Minecraft rejects a duplicate or malformed name and a property with
			// fewer than two values.
			properties.addAll(List.of(added));
			return this;
		}
	}
}
