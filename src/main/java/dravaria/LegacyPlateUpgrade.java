/*
 * Rewrites raw save NBT for items and chunks that still use the older plate ids. item() moves such
 * an item to the canonical id and stores its appearance in a component. chunk() scans each section
 * palette, gives every cell holding an old plate state a block entity carrying its appearance, and
 * then renames those palette entries. Both rely on old(), which maps an old id plus its tint and
 * glow properties to a PlateAppearance and returns null for anything it does not recognise.
 */
package dravaria;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

/**
 * Normalises the separately registered plate blocks and items, plus the old
 * per-block-state palette entries, into the canonical plate and then stores
 * appearance as data.
 */
public final class LegacyPlateUpgrade {
	private static final String CANONICAL = "sign_plates:sign_plate";
	private static final String PREVIOUS = "sign_plates:plate_empty";
	private static final String COMPONENT = "sign_plates:appearance";

	private LegacyPlateUpgrade() {
	}

	/**
	 * The id prefix fixes the frame and background indices: spruce_plate_ gives 0 and 2,
	 * clear_plate_ gives 0 and 0, plate_ gives 1 and 1. The rest of the path must be a catalog
	 * symbol name, and that name's index becomes the symbol.
	 */
	private static PlateAppearance old(String id, CompoundTag properties) {
		if (!id.startsWith("sign_plates:"))
			return null;
		String path = id.substring("sign_plates:".length());
		int frame, background;
		String symbol;
		if (path.startsWith("spruce_plate_")) {
			frame = 0;
			background = 2;
			symbol = path.substring("spruce_plate_".length());
		} else if (path.startsWith("clear_plate_")) {
			frame = 0;
			background = 0;
			symbol = path.substring("clear_plate_".length());
		} else if (path.startsWith("plate_")) {
			frame = 1;
			background = 1;
			symbol = path.substring("plate_".length());
		} else
			return null;
		if (!PlateCatalog.SYMBOLS.contains(symbol))
			return null;
		// A missing or unmatched tint property stays NONE, and glow is true only for the exact
		// string "true".
		PlateTint tint = PlateTint.NONE;
		for (PlateTint candidate : PlateTint.values()) {
			if (candidate.getSerializedName().equals(properties.getString("tint"))) {
				tint = candidate;
				break;
			}
		}
		return new PlateAppearance(PlateCatalog.SYMBOLS.indexOf(symbol), frame, background, tint,
				"true".equals(properties.getString("glow")));
	}

	public static void item(CompoundTag item) {
		String id = item.getString("id");
		CompoundTag components = item.getCompound("components");
		if (id.equals(CANONICAL))
			return;
		CompoundTag properties = components.getCompound("minecraft:block_state");
		PlateAppearance appearance = old(id, properties);
		if (appearance == null)
			return;
		// When the appearance component already exists, only the id changes, so the stored
		// appearance is kept as it is.
		if (components.contains(COMPONENT)) {
			item.putString("id", CANONICAL);
			return;
		}
		item.putString("id", CANONICAL);
		components = components.copy();
		// The block_state component is dropped because its tint and glow now live in the
		// appearance component.
		components.remove("minecraft:block_state");
		components.put(COMPONENT, appearance.save());
		item.put("components", components);
	}

	public static void chunk(CompoundTag chunk) {
		int chunkX = chunk.getInt("xPos"), chunkZ = chunk.getInt("zPos");
		ListTag entities = chunk.getList("block_entities", Tag.TAG_COMPOUND);
		// Existing block entity positions are stored as "x,y,z" keys. A cell that already has one
		// keeps it, because add() returns false there and no new entity is made.
		Set<String> occupied = new HashSet<>();
		for (int i = 0; i < entities.size(); i++) {
			CompoundTag entity = entities.getCompound(i);
			occupied.add(entity.getInt("x") + "," + entity.getInt("y") + "," + entity.getInt("z"));
		}
		boolean changed = false;
		ListTag sections = chunk.getList("sections", Tag.TAG_COMPOUND);
		for (int section = 0; section < sections.size(); section++) {
			CompoundTag part = sections.getCompound(section);
			CompoundTag states = part.getCompound("block_states");
			ListTag palette = states.getList("palette", Tag.TAG_COMPOUND);
			Map<Integer, PlateAppearance> legacy = new HashMap<>();
			for (int i = 0; i < palette.size(); i++) {
				CompoundTag entry = palette.getCompound(i);
				String id = entry.getString("Name");
				CompoundTag props = entry.getCompound("Properties");
				if (id.equals(CANONICAL))
					continue;
				// An old empty plate without a tint matches DEFAULT except that its glow carries
				// over. With a tint, it falls through to old() as a plate_ path whose symbol is
				// "empty".
				if (id.equals(PREVIOUS) && !props.contains("tint"))
					legacy.put(i, new PlateAppearance(0, 1, 1, PlateTint.NONE,
							"true".equals(props.getString("glow"))));
				else {
					PlateAppearance appearance = old(id, props);
					if (appearance != null)
						legacy.put(i, appearance);
				}
			}
			if (legacy.isEmpty())
				continue;
			// Bits per palette index are at least 4, otherwise just enough for palette.size() - 1.
			// For example, 20 entries give 5 bits, 12 entries per long, mask 0x1F, and a need for
			// 342 longs.
			int bits = Math.max(4, 32 - Integer.numberOfLeadingZeros(palette.size() - 1));
			int perLong = 64 / bits;
			long mask = (1L << bits) - 1L;
			long[] packed = states.getLongArray("data");
			// A single-entry palette has no data and every cell uses index 0. With more entries, a
			// data array shorter than required would be read past its end, so that section is left
			// as it is.
			if (palette.size() > 1 && packed.length < (4096 + perLong - 1) / perLong)
				continue;
			for (int cell = 0; cell < 4096; cell++) {
				int index = palette.size() == 1 ? 0
						: (int) ((packed[cell / perLong] >>> ((cell % perLong) * bits)) & mask);
				PlateAppearance appearance = legacy.get(index);
				if (appearance == null)
					continue;
				// Cells are ordered y, then z, then x: the low 4 bits give x, bits 4–7 give z and
				// bits 8–11 give y, each offset by the chunk or section origin times 16. For
				// example, cell 273 is local (1, 1, 1).
				int x = (chunkX << 4) + (cell & 15);
				int y = (part.getInt("Y") << 4) + (cell >> 8 & 15);
				int z = (chunkZ << 4) + (cell >> 4 & 15);
				if (occupied.add(x + "," + y + "," + z)) {
					CompoundTag blockEntity = new CompoundTag();
					blockEntity.putString("id", "sign_plates:plate");
					blockEntity.putInt("x", x);
					blockEntity.putInt("y", y);
					blockEntity.putInt("z", z);
					blockEntity.put("appearance", appearance.save());
					entities.add(blockEntity);
				}
			}
			// Entries are renamed only after every cell has been decoded. Renaming keeps their
			// palette indices, so the packed data stays valid. Tint is removed from the properties
			// because it is now stored in the block entity's appearance.
			for (int index : legacy.keySet()) {
				CompoundTag entry = palette.getCompound(index);
				entry.putString("Name", CANONICAL);
				CompoundTag props = entry.getCompound("Properties").copy();
				props.remove("tint");
				entry.put("Properties", props);
			}
			changed = true;
		}
		if (changed) {
			// getList returns a new list when the key is absent, so the list is put back to keep
			// any added entries.
			chunk.put("block_entities", entities);
			// Clearing isLightOn marks the chunk's stored light as not computed, so the game
			// lights the chunk again.
			chunk.putBoolean("isLightOn", false);
		}
	}
}
