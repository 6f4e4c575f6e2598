/*
 * Tests LegacyPlateUpgrade on hand-built tags. entry makes a palette compound with an optional
 * tint and a glow property, and chunk wraps palette entries and packed indices into one section.
 * Old plate blocks should become sign_plate palette entries, with one block entity per plate cell
 * holding the appearance taken from the old id and properties. Old item ids should parse into the
 * plate item, unless an appearance component is already present.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.storage.ChunkStorage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dravaria.example.Start;
import dravaria.init.DravaRiaModItems;

class LegacyUpgradeTest {
	@BeforeAll
	static void load() {
		Start.load();
	}

	/**
	 * The tint is left out when null, while glow is always written.
	 */
	private static CompoundTag entry(String name, String tint, String glow) {
		CompoundTag entry = new CompoundTag(), properties = new CompoundTag();
		entry.putString("Name", name);
		if (tint != null)
			properties.putString("tint", tint);
		properties.putString("glow", glow);
		entry.put("Properties", properties);
		return entry;
	}

	/** A chunk at (2, -1) with one section at Y 4 holding these palette entries and packed data. */
	private static CompoundTag chunk(long[] data, CompoundTag... palette) {
		CompoundTag chunk = new CompoundTag(), section = new CompoundTag(), states = new CompoundTag();
		chunk.putInt("xPos", 2);
		chunk.putInt("zPos", -1);
		ListTag entries = new ListTag(), sections = new ListTag();
		for (CompoundTag entry : palette)
			entries.add(entry);
		states.put("palette", entries);
		// Passing null leaves out the packed array, the form a one-entry palette has.
		if (data != null)
			states.putLongArray("data", data);
		section.putInt("Y", 4);
		section.put("block_states", states);
		sections.add(section);
		chunk.put("sections", sections);
		return chunk;
	}

	@Test
	void chunkUpgradeGivesOldPlatesBlockEntitiesAndCanonicalEntries() {
		// 256 longs of 16 four-bit cells give 4096 cells, one for each block of the section. Every
		// cell except one stays 0, the air entry.
		long[] data = new long[256];
		// 4 bits a cell: cell 273 (x 1, y 1, z 1) is the 2nd index of long 17.
		data[17] = 1L << 4;
		CompoundTag chunk = chunk(data, entry("minecraft:air", null, "false"), entry("sign_plates:plate_a", "red", "true"));
		// Goes through ChunkStorage.upgradeChunkTag rather than LegacyPlateUpgrade.chunk, so it
		// checks the upgrade as reached when a chunk tag is upgraded.
		CompoundTag upgraded = new ChunkStorage().upgradeChunkTag(chunk);
		ListTag entities = upgraded.getList("block_entities", Tag.TAG_COMPOUND);
		assertEquals(1, entities.size());
		CompoundTag entity = entities.getCompound(0);
		// Local cell (1, 1, 1) in chunk (2, -1), section 4, is at x 2*16+1 = 33, y 4*16+1 = 65, z
		// -16+1 = -15.
		assertEquals(java.util.List.of(33, 65, -15), java.util.List.of(entity.getInt("x"), entity.getInt("y"), entity.getInt("z")));
		// plate_a becomes symbol 1 with frame 1 and background 1, keeping the red tint and the
		// glow.
		assertEquals(new PlateAppearance(1, 1, 1, PlateTint.RED, true), PlateAppearance.load(entity.getCompound("appearance")));
		CompoundTag renamed = upgraded.getList("sections", Tag.TAG_COMPOUND).getCompound(0).getCompound("block_states").getList("palette", Tag.TAG_COMPOUND).getCompound(1);
		assertEquals("sign_plates:sign_plate", renamed.getString("Name"));
		// The tint property is dropped from the renamed entry, and isLightOn ends up false.
		assertFalse(renamed.getCompound("Properties").contains("tint"));
		assertFalse(upgraded.getBoolean("isLightOn"));
	}

	@Test
	void oneEntryPaletteFillsTheSectionAndKeepsExistingBlockEntities() {
		// With no data array, the single spruce_plate_b entry covers every cell.
		CompoundTag chunk = chunk(null, entry("sign_plates:spruce_plate_b", null, "false"));
		ListTag entities = new ListTag();
		CompoundTag existing = new CompoundTag();
		existing.putInt("x", 32);
		existing.putInt("y", 64);
		existing.putInt("z", -16);
		entities.add(existing);
		chunk.put("block_entities", entities);
		LegacyPlateUpgrade.chunk(chunk);
		ListTag upgraded = chunk.getList("block_entities", Tag.TAG_COMPOUND);
		// The existing entity at the section's first cell (32, 64, -16) is kept first and not
		// duplicated, so 4095 are added to make 4096.
		assertEquals(4096, upgraded.size());
		assertSame(existing, upgraded.getCompound(0));
		// spruce_plate_b becomes symbol 2, frame 0 and background 2.
		assertEquals(new PlateAppearance(2, 0, 2, PlateTint.NONE, false), PlateAppearance.load(upgraded.getCompound(1).getCompound("appearance")));
		// Three longs are fewer than the 256 a 4096-cell section needs, and no block entities are
		// added.
		CompoundTag shortData = chunk(new long[3], entry("minecraft:air", null, "false"), entry("sign_plates:plate_a", null, "false"));
		LegacyPlateUpgrade.chunk(shortData);
		assertEquals(0, shortData.getList("block_entities", Tag.TAG_COMPOUND).size());
	}

	@Test
	void oldItemsParseIntoPlatesWithTheirAppearance() {
		CompoundTag item = new CompoundTag(), components = new CompoundTag(), state = new CompoundTag();
		item.putString("id", "sign_plates:clear_plate_c");
		state.putString("tint", "blue");
		components.put("minecraft:block_state", state);
		item.put("components", components);
		// Parsing a copy leaves item reusable for the second parse below.
		ItemStack stack = ItemStack.parse(null, item.copy()).orElseThrow();
		assertSame(DravaRiaModItems.PLATE.get(), stack.getItem());
		// The old id's symbol c gives 3 and its prefix gives frame 0 and background 0, while the
		// tint comes from the saved block state.
		assertEquals(new PlateAppearance(3, 0, 0, PlateTint.BLUE, false), PlateStyle.appearance(stack));
		// Once an appearance component is present, it wins over the old id.
		components.put("sign_plates:appearance", PlateAppearance.DEFAULT.save());
		assertEquals(PlateAppearance.DEFAULT, PlateStyle.appearance(ItemStack.parse(null, item).orElseThrow()));
	}
}
