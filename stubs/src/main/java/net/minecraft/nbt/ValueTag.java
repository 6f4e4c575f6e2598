// Stand-in for Minecraft's primitive NBT tags (byte, int, long, string, long array) in one class.
package net.minecraft.nbt;

public record ValueTag(int type, Object value) implements Tag {
	public byte getId() {
		return (byte) type;
	}

	public Tag copy() {
		return value instanceof long[] longs ? new ValueTag(type, longs.clone()) : this;
	}

	/** The value of a tag of this type; a missing tag or another type throws. */
	public static Object value(Tag tag, int type) {
		if (tag instanceof ValueTag value && value.type == type)
			return value.value;
		throw new IllegalArgumentException("Expected tag type " + type + ", got " + tag);
	}

	public static Number number(Tag tag) {
		if (tag instanceof ValueTag value && value.value instanceof Number number)
			return number;
		throw new IllegalArgumentException("Not a number: " + tag);
	}
}
