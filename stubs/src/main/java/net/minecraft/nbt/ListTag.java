// Stand-in for Minecraft's class of this name.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public final class ListTag implements Tag {
	private final List<Tag> tags = new ArrayList<>();

	public byte getId() {
		return TAG_LIST;
	}

	public int getElementType() {
		return tags.isEmpty() ? 0 : tags.get(0).getId();
	}

	public boolean add(Tag tag) {
		// Any tag type is accepted here; the game throws when it differs from the list's.
		return tags.add(tag);
	}

	public int size() {
		return tags.size();
	}

	public CompoundTag getCompound(int index) {
		return tags.get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
	}

	public ListTag copy() {
		ListTag copy = new ListTag();
		tags.forEach(tag -> copy.add(tag.copy()));
		return copy;
	}

	public boolean equals(Object other) {
		return other instanceof ListTag list && tags.equals(list.tags);
	}

	public int hashCode() {
		return tags.hashCode();
	}

	public String toString() {
		return tags.toString();
	}
}
