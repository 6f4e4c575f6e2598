// Stand-in for Minecraft's class of this name.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The server's side of the local player, paired with the client's player. Menus it opens are
 * mirrored on the client, and sounds it is sent are recorded.
 */
public class ServerPlayer extends Player {
	public final Player client;
	public final List<SoundEvent> sounds = new ArrayList<>();
	private int containerCounter;

	public ServerPlayer(Level level, Player client) {
		super(level);
		this.client = client;
		inventoryMenu.remote = client.inventoryMenu;
	}

	/** A right-click on a block: the block's use first, then placing the held block item. */
	public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
		InteractionResult result = level().getBlockState(hit.getBlockPos()).useWithoutItem(level(), this, hit);
		ItemStack stack = getItemInHand(hand);
		if (!result.consumesAction() && stack.getItem() instanceof BlockItem item)
			result = item.place(new BlockPlaceContext(this, hand, stack, hit));
		inventoryMenu.broadcastChanges();
		return result;
	}

	/** Opens the menu here and, built from the extra data, on the client, with its screen. */
	public void openMenu(SimpleMenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		if (containerMenu != inventoryMenu)
			closeContainer();
		AbstractContainerMenu menu = provider.createMenu(++containerCounter, getInventory(), this);
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		extraData.accept(buffer);
		menu.remote = menu.getType().create(menu.containerId, client.getInventory(), buffer);
		containerMenu = menu;
		client.containerMenu = menu.remote;
		menu.broadcastChanges();
		Minecraft.getInstance().setScreen(MenuScreens.create(menu.getType(), menu.remote, client.getInventory(), provider.getDisplayName()));
	}

	/** Closes the menu on both sides. */
	@Override
	public void closeContainer() {
		super.closeContainer();
		client.closeContainer();
		Minecraft.getInstance().setScreen(null);
	}

	public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound);
	}
}
