// Stand-in for Minecraft's class of this name.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
	protected EnumProperty(String name, Class<T> type, List<T> values) {
		super(name, type, values);
	}

	public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type) {
		return new EnumProperty<>(name, type, List.of(type.getEnumConstants()));
	}

	@Override
	public String getName(T value) {
		// Minecraft uses getSerializedName, not the lower-cased enum name.
		return value.name().toLowerCase(Locale.ROOT);
	}
}
