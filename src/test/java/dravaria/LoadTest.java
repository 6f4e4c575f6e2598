/*
 * Checks that loading the mod through Start registers its block, item, data component, block
 * entity, menu and server-bound payload, and that the creative tab, item tooltips, JEI and EMI
 * hooks see plates by their appearance. All tests share the one load done before the class runs
 * and read the registries and static collections it fills. The tooltip test changes the held keys
 * of the shared Minecraft instance and the tooltip setting, and restores both in a finally block
 * so later tests start from the defaults.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;

import dev.emi.emi.api.stack.EmiStack;

import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dravaria.example.Start;
import dravaria.init.DravaRiaModItems;
import dravaria.init.DravaRiaModTabs;

class LoadTest {
	@BeforeAll
	static void load() {
		// Runs once for the whole class, so every test below reads the same registered state.
		Start.load();
	}

	@Test
	void loadingRegistersEveryPart() {
		ResourceLocation plate = ResourceLocation.fromNamespaceAndPath("sign_plates", "sign_plate");
		// The block and its item share one id, and both registries must hold it.
		assertTrue(BuiltInRegistries.BLOCK.containsKey(plate) && BuiltInRegistries.ITEM.containsKey(plate));
		assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(ResourceLocation.fromNamespaceAndPath("sign_plates", "appearance")));
		assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(ResourceLocation.fromNamespaceAndPath("sign_plates", "plate")));
		assertTrue(BuiltInRegistries.MENU.containsKey(ResourceLocation.fromNamespaceAndPath("sign_plates", "plate_editor_v4")));
		assertTrue(PayloadRegistrar.TO_SERVER.containsKey(ResourceLocation.fromNamespaceAndPath("sign_plates", "designer_visuals_v4")));
		// A stack made straight from the item, with no appearance given, must read back as the
		// default appearance.
		assertEquals(PlateAppearance.DEFAULT, PlateStyle.appearance(new ItemStack(DravaRiaModItems.PLATE.get())));
	}

	@Test
	void creativeTabListsOnePlatePerSymbol() {
		CreativeModeTab tab = DravaRiaModTabs.SIGN_PLATES_TAB.get();
		// The display items are read only after buildContents has filled them.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
		List<PlateAppearance> shown = tab.getDisplayItems().stream().map(PlateStyle::appearance).toList();
		// The number of distinct appearances must equal the symbol count; with, for example, 27
		// symbols, 27 different appearances must be shown.
		assertEquals(PlateCatalog.SYMBOLS.size(), new HashSet<>(shown).size());
		// The last item shown must carry the highest symbol index, size minus one, so with 27
		// symbols it would be 26.
		assertEquals(PlateCatalog.SYMBOLS.size() - 1, shown.get(shown.size() - 1).symbol());
		assertEquals(PlateAppearance.DEFAULT, PlateStyle.appearance(tab.getIconItem()));
		assertEquals("Sign Plates", tab.getDisplayName().getString());
	}

	/**
	 * Makes a plate for the given symbol with the other fields fixed at 1, 1, no tint and no glow,
	 * and gives its tooltip lines as plain strings, the item name first.
	 */
	private static List<String> tooltip(int symbol) {
		return PlateStyle.stack(new PlateAppearance(symbol, 1, 1, PlateTint.NONE, false)).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)
				.stream().map(Component::getString).toList();
	}

	@Test
	void plateNamesAndTooltipsFollowSymbolShiftAndConfig() {
		String blank = Plates.text("block.sign_plates.sign_plate"), a = Plates.text("block.sign_plates.plate_a");
		assertEquals(List.of(blank, Plates.text("tooltip.sign_plates.hold_shift")), tooltip(0));
		// Key code 340 stays held until the finally block; while it is down, the hold_shift hint
		// is expected to give way to the detailed lines.
		Minecraft.getInstance().keysDown.add(340);
		try {
			assertEquals(List.of(blank, Plates.text("tooltip.sign_plates.blank_edit"), Plates.text("tooltip.sign_plates.blank_style")), tooltip(0));
			assertEquals(List.of(a, Plates.text("tooltip.sign_plates.symbol_origin")), tooltip(1));
			// With tooltips turned off in the config, only the name is left even while the key is
			// held.
			DravaRiaConfig.setShowTooltips(false);
			assertEquals(List.of(a), tooltip(1));
		} finally {
			DravaRiaConfig.setShowTooltips(true);
			Minecraft.getInstance().keysDown.clear();
		}
	}

	@Test
	void jeiSeparatesPlatesByAppearanceAndListsTheBrowserStacks() {
		var interpreter = Start.JEI_SUBTYPES.get(DravaRiaModItems.PLATE.get());
		ItemStack plain = PlateStyle.stack(PlateAppearance.DEFAULT), glowing = PlateStyle.stack(new PlateAppearance(0, 1, 1, PlateTint.NONE, true));
		// Glow alone must change the JEI subtype data, so a glowing plate and a plain one are
		// separate entries.
		assertNotEquals(interpreter.getSubtypeData(plain, UidContext.Ingredient), interpreter.getSubtypeData(glowing, UidContext.Ingredient));
		// The six constructor values map in order to six slash-separated parts; here the three 2s
		// come out as b, copper and spruce, then red, true and 8.
		assertEquals("b/copper/spruce/red/true/8",
				interpreter.getLegacyStringSubtypeInfo(PlateStyle.stack(new PlateAppearance(2, 2, 2, PlateTint.RED, true, 8)), UidContext.Ingredient));
		// The extra JEI stacks must yield exactly one distinct subtype per symbol.
		assertEquals(PlateCatalog.SYMBOLS.size(), Start.JEI_EXTRA.stream().map(stack -> interpreter.getSubtypeData(stack, UidContext.Ingredient)).distinct().count());
	}

	@Test
	void emiComparesByAppearanceAndAddsOnlyPlatesNotInItsIndex() {
		var comparison = Start.EMI_COMPARISONS.get(DravaRiaModItems.PLATE.get());
		// Two stacks with equal appearances must count as the same EMI entry.
		assertTrue(comparison.compare(EmiStack.of(PlateStyle.stack(PlateAppearance.DEFAULT)), EmiStack.of(PlateStyle.stack(PlateAppearance.DEFAULT))));
		assertTrue(!comparison.compare(EmiStack.of(PlateStyle.stack(PlateAppearance.DEFAULT)),
				EmiStack.of(PlateStyle.stack(new PlateAppearance(1, 1, 1, PlateTint.NONE, false)))));
		// The added stacks are turned back into appearances so they can be counted and searched.
		List<PlateAppearance> added = Start.EMI_ADDED.stream().map(stack -> PlateStyle.appearance(stack.getItemStack())).toList();
		assertEquals(PlateCatalog.SYMBOLS.size() - 1, new HashSet<>(added).size());
		// The default plate must not be among the added stacks, which is why the distinct count is
		// one less than the symbol count.
		assertTrue(!added.contains(PlateAppearance.DEFAULT));
	}
}
