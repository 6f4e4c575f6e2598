// Stand-in for Minecraft's class of this name.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Missing keys and keys of another type read as the game's defaults: 0, false, "", empty. */
public final class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte getId() {
		return TAG_COMPOUND;
	}

	public Tag put(String key, Tag tag) {
		// A null tag is stored here, whereas the game's put throws for a null value.
		return tags.put(key, tag);
	}

	public void putString(String key, String value) {
		put(key, new ValueTag(TAG_STRING, value));
	}

	public void putInt(String key, int value) {
		put(key, new ValueTag(TAG_INT, value));
	}

	public void putBoolean(String key, boolean value) {
		put(key, new ValueTag(TAG_BYTE, (byte) (value ? 1 : 0)));
	}

	public void putLongArray(String key, long[] value) {
		put(key, new ValueTag(TAG_LONG_ARRAY, value));
	}

	public Tag get(String key) {
		return tags.get(key);
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	public Set<String> getAllKeys() {
		return tags.keySet();
	}

	public void remove(String key) {
		tags.remove(key);
	}

	private Number number(String key) {
		return tags.get(key) instanceof ValueTag value && value.value() instanceof Number number ? number : 0;
	}

	public int getInt(String key) {
		return number(key).intValue();
	}

	public boolean getBoolean(String key) {
		return number(key).byteValue() != 0;
	}

	public String getString(String key) {
		return tags.get(key) instanceof ValueTag value && value.value() instanceof String string ? string : "";
	}

	public long[] getLongArray(String key) {
		return tags.get(key) instanceof ValueTag value && value.value() instanceof long[] longs ? longs : new long[0];
	}

	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
	}

	/** A list of another element type reads as a new empty list. */
	public ListTag getList(String key, int type) {
		return tags.get(key) instanceof ListTag list && (list.size() == 0 || list.getElementType() == type) ? list : new ListTag();
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, tag) -> copy.put(key, tag.copy()));
		return copy;
	}

	public boolean equals(Object other) {
		return other instanceof CompoundTag compound && tags.equals(compound.tags);
	}

	public int hashCode() {
		return tags.hashCode();
	}

	public String toString() {
		// Prints the map's entries as key=value pairs, not the game's SNBT text.
		return tags.toString();
	}
}
