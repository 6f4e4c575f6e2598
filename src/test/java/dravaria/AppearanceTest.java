/*
 * Checks clamping in PlateAppearance and its three stored forms: NBT, the item component codec and
 * the network stream codec. It also checks what VisualCost charges between two appearances.
 * Start.load runs once first, so registries, item ids and the appearance component exist.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dravaria.example.Start;

class AppearanceTest {
	/**
	 * Every field differs from the default: symbol 5, frame 3, background 6, TAN, glowing, light
	 * 12. A round trip that dropped any field would fail.
	 */
	private static final PlateAppearance LOOK = new PlateAppearance(5, 3, 6, PlateTint.TAN, true, 12);

	@BeforeAll
	static void load() {
		Start.load();
	}

	@Test
	void indicesLightAndTintAreClampedIntoRange() {
		// Each field clamps separately: symbol 999 becomes the last symbol, frame -1 becomes 0,
		// background 99 becomes the last background, a null tint becomes NONE and light 40 becomes
		// 15.
		assertEquals(new PlateAppearance(PlateCatalog.SYMBOLS.size() - 1, 0, PlateLayers.BACKGROUNDS.size() - 1, PlateTint.NONE, false, 15),
				new PlateAppearance(999, -1, 99, null, false, 40));
		assertEquals(0, new PlateAppearance(0, 0, 0, PlateTint.NONE, false, -3).light());
		// Light 0 maps to option 0, light 5 and 8 to option 1, light 9 to option 2, and light 13
		// to option 3.
		assertEquals(List.of(0, 1, 1, 2, 3), List.of(0, 5, 8, 9, 13).stream().map(PlateAppearance::lightOption).toList());
	}

	@Test
	void nbtFormKeepsEveryFieldAndDefaultsMissingOnes() {
		assertEquals(LOOK, PlateAppearance.load(LOOK.save()));
		CompoundTag partial = new CompoundTag();
		partial.putString("symbol", "c");
		partial.putString("tint", "no_such_colour");
		// The symbol is stored by name, so "c" loads as index 3. An unknown tint falls back to
		// NONE, and a missing frame and background load as 1.
		assertEquals(new PlateAppearance(3, 1, 1, PlateTint.NONE, false), PlateAppearance.load(partial));
		assertEquals(new PlateAppearance(0, 1, 1, PlateTint.NONE, false), PlateAppearance.load(new CompoundTag()));
	}

	@Test
	void codecFormSavesIdsWithTheStackAndDefaultsMissingFields() {
		ItemStack stack = PlateStyle.stack(LOOK);
		// The whole stack is saved, so the component's tint is stored as the lowercase name "tan".
		CompoundTag saved = (CompoundTag) stack.save(null);
		assertEquals("tan", saved.getCompound("components").getCompound("sign_plates:appearance").getString("tint"));
		assertEquals(LOOK, ItemStack.parse(null, saved).map(PlateStyle::appearance).orElseThrow());
		// An empty component compound decodes to DEFAULT rather than failing the parse.
		saved.getCompound("components").put("sign_plates:appearance", new CompoundTag());
		assertEquals(Optional.of(PlateAppearance.DEFAULT), ItemStack.parse(null, saved).map(PlateStyle::appearance));
	}

	@Test
	void networkFormRoundTripsAndClampsAnUnknownTint() {
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		PlateAppearance.STREAM_CODEC.encode(buffer, LOOK);
		assertEquals(LOOK, PlateAppearance.STREAM_CODEC.decode(buffer));
		// The raw fields are written in the codec's order: symbol, frame, background, tint 500, no
		// glow, light 0. Zero readable bytes afterwards shows the decode read exactly those
		// fields.
		buffer.writeVarInt(1).writeVarInt(1).writeVarInt(1).writeVarInt(500).writeBoolean(false).writeVarInt(0);
		assertEquals(PlateTint.values()[PlateTint.values().length - 1], PlateAppearance.STREAM_CODEC.decode(buffer).tint());
		assertEquals(0, buffer.readableBytes());
	}

	@Test
	void costsChargeOnlyWhatChangesTowardTheDraft() {
		// Against DEFAULT this costs oak log for background 6, coal for frame 4, red dye, a glow
		// ink sac, and one glowstone for light 8.
		PlateAppearance rich = new PlateAppearance(1, 4, 6, PlateTint.RED, true, 8);
		assertEquals("minecraft:oak_log", BuiltInRegistries.ITEM.getKey(VisualCost.background(6)).toString());
		assertEquals(List.of(new VisualCost.Material(VisualCost.background(6), 1), new VisualCost.Material(Items.COAL, 1),
				new VisualCost.Material(PlateStyle.dye(PlateTint.RED), 1), new VisualCost.Material(Items.GLOW_INK_SAC, 1),
				new VisualCost.Material(Items.GLOWSTONE_DUST, 1)), VisualCost.between(PlateAppearance.DEFAULT, rich));
		// A new symbol, and removing tint or glow, cost nothing; lowering the light still costs its level.
		assertEquals(List.of(new VisualCost.Material(Items.GLOWSTONE_DUST, 1)), VisualCost.between(new PlateAppearance(2, 4, 6, PlateTint.RED, true, 15), rich));
		assertEquals(List.of(), VisualCost.between(rich, new PlateAppearance(1, 4, 6, PlateTint.NONE, false, 8)));
		// lightCost(12, 12) and lightCost(0, 5) both cost 0, while lightCost(0, 15) costs 3.
		assertEquals(List.of(0, 3, 0), List.of(VisualCost.lightCost(12, 12), VisualCost.lightCost(0, 15), VisualCost.lightCost(0, 5)));
		// A MAROON dye, background 1 and frame 0 all give AIR.
		assertEquals(List.of(Items.AIR, Items.AIR, Items.AIR), List.of(PlateStyle.dye(PlateTint.MAROON), VisualCost.background(1), VisualCost.frame(0)));
	}
}
