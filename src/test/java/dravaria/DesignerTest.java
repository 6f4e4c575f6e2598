/*
 * Drives the designer end to end through the Plates helpers. placeAndOpen places a plate with a
 * given appearance at PLACED, with optional extra stacks in the inventory, and opens the menu.
 * click presses a widget by its translated label. Renders into a 480x270 GuiGraphics whose drawn
 * texts are inspected. After each action the server's block entity, inventory, sounds and messages
 * are checked, along with the client's copy. A static flag, read by one right-click listener, lets
 * a single test make the game refuse block use.
 */
package dravaria;

import static dravaria.Plates.PLACED;
import static dravaria.Plates.click;
import static dravaria.Plates.plate;
import static dravaria.Plates.placeAndOpen;
import static dravaria.Plates.screen;
import static dravaria.Plates.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import dravaria.block.PlateBlock;
import dravaria.block.PlateBlockEntity;
import dravaria.menu.PlateEditorMenu;

class DesignerTest {
	/**
	 * Read by the listener registered in listen. The test that sets it clears it in a finally
	 * block, so later tests are not refused.
	 */
	private static boolean deny;

	@BeforeAll
	static void listen() {
		// Registered once on the global bus for all tests. While deny is set it stops the block
		// from being used on right-click.
		NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickBlock.class, event -> {
			if (deny)
				event.setUseBlock(TriState.FALSE);
		});
	}

	private static List<String> render() {
		return render(0, 0);
	}

	private static List<String> render(int mouseX, int mouseY) {
		GuiGraphics graphics = new GuiGraphics(480, 270);
		screen().render(graphics, mouseX, mouseY, 0);
		// The strings drawn during this frame, which the assertions search.
		return graphics.texts;
	}

	@Test
	void placedPlateFacesOutOfTheWallWithTheStackAppearanceAndRightClickOpensTheDesigner() {
		// Symbol 3, frame 2, background 2, RED, glowing, light 8.
		PlateAppearance look = new PlateAppearance(3, 2, 2, PlateTint.RED, true, 8);
		ServerPlayer player = placeAndOpen(look);
		BlockState state = player.level().getBlockState(PLACED);
		assertEquals(AttachFace.WALL, state.getValue(PlateBlock.FACE));
		assertEquals(Direction.NORTH, state.getValue(PlateBlock.FACING));
		assertTrue(state.getValue(PlateBlock.GLOW));
		// Emission comes from the LIGHT state property that the block entity sets.
		assertEquals(8, state.getLightEmission());
		assertEquals(look, plate(player.level()).appearance());
		// The client level's block entity holds the same appearance, showing it reached the
		// client.
		assertEquals(look, plate(Minecraft.getInstance().level).appearance());
		assertTrue(player.getInventory().getItem(0).isEmpty());
		assertTrue(player.containerMenu instanceof PlateEditorMenu);
		assertEquals(look, screen().getMenu().appearance());
		// Each frame draws the background, and with it the panel and preview, once.
		assertEquals(1, java.util.Collections.frequency(render(), text("screen.sign_plates.preview")));
	}

	@Test
	void blockEntitySavesLoadsAndHandsItsAppearanceToTheModel() {
		PlateAppearance look = new PlateAppearance(4, 3, 5, PlateTint.BLUE, false, 12);
		// The revision is read before update is called with the same appearance. update still
		// returns true but leaves the revision unchanged.
		PlateBlockEntity saved = plate(placeAndOpen(look).level());
		long revision = saved.revision();
		assertTrue(saved.update(look));
		assertEquals(revision, saved.revision());
		PlateBlockEntity loaded = new PlateBlockEntity(PLACED, saved.getBlockState());
		// A fresh entity loaded from the full save, with a null registry lookup, gets the
		// appearance back and passes it to its model data.
		loaded.loadWithComponents(saved.saveWithFullMetadata(null), null);
		assertEquals(look, loaded.appearance());
		assertEquals(look, loaded.getModelData().get(PlateBlockEntity.APPEARANCE));
		// Loading an empty tag resets the appearance to DEFAULT instead of keeping the previous
		// one.
		loaded.loadWithComponents(new CompoundTag(), null);
		assertEquals(PlateAppearance.DEFAULT, loaded.appearance());
	}

	@Test
	void applyingAFrameChargesItsIngotAndUpdatesBothSides() {
		// Two copper ingots go in. The copper frame sits under the background tab, and applying it
		// leaves one ingot, seen both on the server and through the client menu.
		ServerPlayer player = placeAndOpen(PlateAppearance.DEFAULT, new ItemStack(Items.COPPER_INGOT, 2));
		click(text("screen.sign_plates.background_tab"));
		click(text("screen.sign_plates.frame_copper"));
		click(text("screen.sign_plates.apply"));
		PlateAppearance copper = new PlateAppearance(0, 2, 1, PlateTint.NONE, false);
		assertEquals(copper, plate(player.level()).appearance());
		assertEquals(copper, plate(Minecraft.getInstance().level).appearance());
		assertEquals(1, PlateStyle.count(player, Items.COPPER_INGOT));
		assertEquals(1, screen().getMenu().count(Items.COPPER_INGOT));
		assertEquals(List.of(SoundEvents.UI_STONECUTTER_TAKE_RESULT), player.sounds);
		// After one tick, no unapplied-changes prompt is drawn.
		screen().tick();
		assertFalse(render().contains(text("screen.sign_plates.unapplied_title")));
	}

	@Test
	void searchAndCategoriesNarrowTheSymbols() {
		ServerPlayer player = placeAndOpen(PlateAppearance.DEFAULT);
		click(text("screen.sign_plates.search"));
		"arrow".chars().forEach(c -> screen().charTyped((char) c, 0));
		assertEquals(4, symbolCells());
		click(text("block.sign_plates.plate_arrow_up"));
		click(text("screen.sign_plates.apply"));
		assertEquals(PlateCatalog.SYMBOLS.indexOf("arrow_up"), plate(player.level()).appearance().symbol());
		click(text("screen.sign_plates.search"));
		"xyz".chars().forEach(c -> screen().charTyped((char) c, 0));
		assertEquals(0, symbolCells());
		assertTrue(render().contains(text("screen.sign_plates.empty")));
		// Eight backspaces remove the five plus three characters typed, so only the numbers
		// category decides the ten cells.
		for (int i = 0; i < 8; i++)
			screen().keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
		click(text("screen.sign_plates.numbers"));
		assertEquals(10, symbolCells());
	}

	@Test
	void gridScrollsByWheelAndDragAndThePreviewTurns() {
		placeAndOpen(PlateAppearance.DEFAULT);
		// The blank symbol's cell is labelled with the plain plate name.
		var blank = Plates.widget(text("block.sign_plates.sign_plate"));
		int top = blank.getY();
		// The grid starts at (47, 107) and its scrollbar at x 311; 46 symbols in 11 columns scroll by 9 pixels.
		screen().mouseScrolled(100, 150, 0, -1);
		assertEquals(top - 9, blank.getY());
		// A click at the top of the scrollbar jumps back to the start.
		screen().mouseClicked(312, 110, 0);
		assertEquals(top, blank.getY());
		// Dragging 140 pixels down clamps at the 9-pixel end.
		screen().mouseDragged(312, 250, 0, 0, 140);
		screen().mouseReleased(312, 250, 0);
		assertEquals(top - 9, blank.getY());
		// After one turn, the rotate button's tooltip offers the front view.
		click(text("screen.sign_plates.rotate_preview"));
		assertEquals(text("screen.sign_plates.preview_front"), Plates.widget(text("screen.sign_plates.rotate_preview")).getTooltip().message().getString());
	}

	@Test
	void everyTabShowsTranslatedText() {
		placeAndOpen(PlateAppearance.DEFAULT);
		for (String tab : List.of("background_tab", "style", "symbols")) {
			click(text("screen.sign_plates." + tab));
			List<String> shown = new java.util.ArrayList<>(render());
			screen().children().forEach(widget -> shown.add(widget.getMessage().getString()));
			// Text still containing "sign_plates." or "minecraft." is a key that was never
			// translated.
			assertTrue(shown.stream().noneMatch(line -> line.contains("sign_plates.") || line.contains("minecraft.")), tab);
		}
	}

	private static long symbolCells() {
		// Counts visible widgets whose label starts with the translated plate name, which every
		// symbol cell has.
		String prefix = text("block.sign_plates.sign_plate");
		return screen().children().stream().filter(widget -> widget.visible && widget.getMessage().getString().startsWith(prefix)).count();
	}

	@Test
	void styleTabShowsGlowAndLightCostsAndAppliesThem() {
		// One glow ink sac and two glowstone: turning glow on and picking light option 3 costs one
		// sac and three glowstone. Apply therefore starts disabled.
		ServerPlayer player = placeAndOpen(PlateAppearance.DEFAULT, new ItemStack(Items.GLOW_INK_SAC), new ItemStack(Items.GLOWSTONE_DUST, 2));
		click(text("screen.sign_plates.style"));
		click(text("screen.sign_plates.off"));
		click("3");
		// The first cost, the glow ink sac, sits at (44, 235) in the 480x270 window.
		List<String> texts = render(50, 240);
		assertTrue(texts.containsAll(List.of("1×", "3×", Component.translatable("screen.sign_plates.material_count", 1, 1).getString())));
		assertFalse(Plates.widget(text("screen.sign_plates.apply")).active);
		// broadcastChanges and tick let the client menu see the third glowstone before Apply is
		// pressed.
		player.getInventory().add(new ItemStack(Items.GLOWSTONE_DUST));
		player.inventoryMenu.broadcastChanges();
		screen().tick();
		click(text("screen.sign_plates.apply"));
		// Option 3 applies as light 15, and both materials are used up.
		assertEquals(new PlateAppearance(0, 1, 1, PlateTint.NONE, true, 15), plate(player.level()).appearance());
		assertEquals(15, player.level().getBlockState(PLACED).getLightEmission());
		assertEquals(0, PlateStyle.count(player, Items.GLOWSTONE_DUST) + PlateStyle.count(player, Items.GLOW_INK_SAC));
	}

	@Test
	void unappliedChangesPromptReturnsToEditingOrLeaves() {
		placeAndOpen(PlateAppearance.DEFAULT);
		// Copying stores the current DEFAULT. Pasting it after picking b brings the draft back to
		// the applied look, so Escape then closes without a prompt.
		click(text("screen.sign_plates.copy"));
		click(text("block.sign_plates.plate_b"));
		screen().keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
		assertTrue(render().contains(text("screen.sign_plates.unapplied_title")));
		// Enter on the prompt goes back to editing.
		screen().keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
		assertFalse(render().contains(text("screen.sign_plates.unapplied_title")));
		click(text("screen.sign_plates.paste"));
		screen().keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
		assertNull(Minecraft.getInstance().screen);

		placeAndOpen(PlateAppearance.DEFAULT);
		click(text("block.sign_plates.plate_b"));
		// onClose with an unapplied pick shows the same prompt, and clicking Leave closes the
		// screen.
		screen().onClose();
		// In the 480x270 window the 416x256 designer centres the 300x102 prompt at (90, 84); Leave sits at (98, 156).
		screen().mouseClicked(100, 160, 0);
		assertNull(Minecraft.getInstance().screen);
	}

	@Test
	void applyVisualsRefusesWhatTheRulesForbid() {
		ServerPlayer player = placeAndOpen(PlateAppearance.DEFAULT, new ItemStack(Items.IRON_INGOT));
		// The server-side menu, so applyVisuals runs the real checks.
		PlateEditorMenu menu = (PlateEditorMenu) player.containerMenu;
		PlateAppearance copper = new PlateAppearance(0, 2, 1, PlateTint.NONE, false);
		// Refused with only an iron ingot: light 5, the MAROON tint and a copper frame. The plate
		// stays DEFAULT, and no sound plays.
		assertFalse(menu.applyVisuals(player, new PlateAppearance(0, 1, 1, PlateTint.NONE, false, 5)));
		assertFalse(menu.applyVisuals(player, new PlateAppearance(0, 1, 1, PlateTint.MAROON, false)));
		assertFalse(menu.applyVisuals(player, copper));
		// Re-applying the current look succeeds.
		assertTrue(menu.applyVisuals(player, PlateAppearance.DEFAULT));
		assertEquals(PlateAppearance.DEFAULT, plate(player.level()).appearance());
		assertTrue(player.sounds.isEmpty());
		// With instabuild set, the copper frame is applied without taking the iron ingot.
		player.getAbilities().instabuild = true;
		assertTrue(menu.applyVisuals(player, copper));
		assertEquals(1, PlateStyle.count(player, Items.IRON_INGOT));
		plate(player.level()).update(PlateAppearance.DEFAULT);
		// Even with instabuild still set, a gold frame is refused here and the plate keeps
		// DEFAULT.
		assertFalse(menu.applyVisuals(player, new PlateAppearance(0, 3, 1, PlateTint.NONE, false)));
		assertEquals(PlateAppearance.DEFAULT, plate(player.level()).appearance());
	}

	@Test
	void aDeniedRightClickClosesTheDesigner() {
		ServerPlayer player = placeAndOpen(PlateAppearance.DEFAULT, new ItemStack(Items.GOLD_INGOT));
		deny = true;
		try {
			// A refused block use makes the apply fail, sends the denied message, closes the
			// screen and keeps the gold ingot.
			assertFalse(((PlateEditorMenu) player.containerMenu).applyVisuals(player, new PlateAppearance(0, 3, 1, PlateTint.NONE, false)));
		} finally {
			deny = false;
		}
		assertEquals(List.of(text("screen.sign_plates.denied")), player.messages.stream().map(message -> message.getString()).toList());
		assertNull(Minecraft.getInstance().screen);
		assertEquals(1, PlateStyle.count(player, Items.GOLD_INGOT));
	}
}
