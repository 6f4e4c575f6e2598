// Stand-in for Minecraft's class of this name.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** On the server, remote is the client's copy of the menu, which broadcastChanges updates. */
public abstract class AbstractContainerMenu {
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private final List<ContainerData> data = new ArrayList<>();
	private final MenuType<?> type;
	public AbstractContainerMenu remote;

	protected AbstractContainerMenu(MenuType<?> type, int containerId) {
		this.type = type;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return type;
	}

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		return slot;
	}

	protected void addDataSlots(ContainerData values) {
		data.add(values);
	}

	public void broadcastChanges() {
		if (remote == null)
			return;
		for (int i = 0; i < slots.size(); i++)
			remote.slots.get(i).set(slots.get(i).getItem().copy());
		for (int i = 0; i < data.size(); i++) {
			for (int j = 0; j < data.get(i).getCount(); j++)
				remote.data.get(i).set(j, data.get(i).get(j));
		}
	}

	/**
	 * Does nothing here, whereas the game's menu moves items between slots and the carried stack
	 * for each click.
	 */
	public void clicked(int slot, int button, ClickType type, Player player) {
	}

	public boolean clickMenuButton(Player player, int button) {
		return false;
	}

	public abstract ItemStack quickMoveStack(Player player, int slot);

	public abstract boolean stillValid(Player player);
}
