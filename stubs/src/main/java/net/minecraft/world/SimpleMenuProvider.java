// Stand-in for Minecraft's class of this name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

/**
 * Implements no MenuProvider interface here, unlike Minecraft's class.
 */
public record SimpleMenuProvider(MenuConstructor constructor, Component title) {
	public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
		return constructor.createMenu(id, inventory, player);
	}

	public Component getDisplayName() {
		return title;
	}
}
