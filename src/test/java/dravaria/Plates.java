/*
 * Helpers shared by the tests: world loads the mod and starts a fresh local world, and
 * placeAndOpen then gives the player a plate, places it on the north face of WALL and uses it
 * again at PLACED. plate and screen cast the block entity at PLACED and the open screen, and
 * widget and click find a visible widget by its text and press it.
 */
package dravaria;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import dravaria.block.PlateBlockEntity;
import dravaria.client.PlateEditorScreen;
import dravaria.example.Start;

/** The mod as the start loads it, a new world, and a plate placed on a wall and right-clicked. */
public final class Plates {
	/**
	 * PLACED is the block north of WALL, at (0, 64, 1), where a plate used on the wall's north
	 * face is expected to land.
	 */
	public static final BlockPos WALL = new BlockPos(0, 64, 2), PLACED = WALL.relative(Direction.NORTH);

	private Plates() {
	}

	public static ServerPlayer world() {
		Start.load();
		// Each call replaces the level and both players and closes any open screen, so earlier
		// worlds do not leak into a test.
		return Minecraft.getInstance().startLocalWorld();
	}

	public static ServerPlayer placeAndOpen(PlateAppearance appearance, ItemStack... materials) {
		ServerPlayer player = world();
		// The plate goes into slot 0, the slot the main-hand uses below are expected to draw from.
		player.getInventory().setItem(0, PlateStyle.stack(appearance));
		// Materials are added after the plate, so they go into other free slots and leave slot 0
		// as it is.
		for (ItemStack material : materials)
			player.getInventory().add(material);
		// The first use, on the wall, places the plate; only the second, aimed at the placed
		// block, right-clicks the plate itself.
		player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(WALL), Direction.NORTH, WALL, false));
		player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(PLACED), Direction.NORTH, PLACED, false));
		return player;
	}

	public static PlateBlockEntity plate(Level level) {
		// Gives null when nothing with a block entity stands at PLACED.
		return (PlateBlockEntity) level.getBlockEntity(PLACED);
	}

	public static PlateEditorScreen screen() {
		return (PlateEditorScreen) Minecraft.getInstance().screen;
	}

	public static String text(String key) {
		return Component.translatable(key).getString();
	}

	/** The visible widget showing this text. */
	public static AbstractWidget widget(String text) {
		// Only visible widgets count and the first match wins; a missing text fails with an
		// AssertionError naming it.
		return Minecraft.getInstance().screen.children().stream()
				.filter(widget -> widget.visible && widget.getMessage().getString().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text));
	}

	public static void click(String text) {
		AbstractWidget widget = widget(text);
		// Presses button 0 two pixels inside the widget's top-left corner.
		Minecraft.getInstance().screen.mouseClicked(widget.getX() + 2, widget.getY() + 2, 0);
	}
}
