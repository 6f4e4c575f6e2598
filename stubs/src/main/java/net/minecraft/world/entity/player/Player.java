// Stand-in for Minecraft's class of this name.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A player standing at a position and looking along a horizontal direction; messages are recorded. */
public class Player extends LivingEntity {
	private final Level level;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
	public AbstractContainerMenu containerMenu = inventoryMenu;
	public final List<Component> messages = new ArrayList<>();
	public Vec3 position = new Vec3(0.5, 64, 0.5);
	public Direction facing = Direction.NORTH;

	public Player(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		// The off hand always reads as empty here; the game returns the off-hand slot's stack.
		return hand == InteractionHand.MAIN_HAND ? inventory.getItem(0) : ItemStack.EMPTY;
	}

	public Direction getDirection() {
		return facing;
	}

	public boolean mayBuild() {
		return abilities.mayBuild;
	}

	public boolean isSpectator() {
		// Fixed at false here, where the game checks the game mode.
		return false;
	}

	public boolean isAlive() {
		return true;
	}

	public double distanceToSqr(Vec3 point) {
		return position.distanceToSqr(point);
	}

	public void displayClientMessage(Component message, boolean actionBar) {
		messages.add(message);
	}

	public void closeContainer() {
		containerMenu = inventoryMenu;
	}
}
