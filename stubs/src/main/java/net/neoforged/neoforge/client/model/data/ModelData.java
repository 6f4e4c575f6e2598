// Stand-in for NeoForge's class of this name.
package net.neoforged.neoforge.client.model.data;

import java.util.HashMap;
import java.util.Map;

public final class ModelData {
	public static final ModelData EMPTY = new ModelData(Map.of());
	private final Map<ModelProperty<?>, Object> values;

	private ModelData(Map<ModelProperty<?>, Object> values) {
		this.values = values;
	}

	public boolean has(ModelProperty<?> property) {
		return values.containsKey(property);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(ModelProperty<T> property) {
		return (T) values.get(property);
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private final Map<ModelProperty<?>, Object> values = new HashMap<>();

		public <T> Builder with(ModelProperty<T> property, T value) {
			values.put(property, value);
			return this;
		}

		public ModelData build() {
			return new ModelData(Map.copyOf(values));
		}
	}
}
