/*
 * Lets a player change a plate block's appearance through a menu opened by openBlock, which sends
 * the block position and current appearance so the client copy of the menu can be built from that
 * buffer. Six data slots mirror the appearance fields, and hidden slots keep the player's
 * inventory synced so the screen can show material counts. Edits go through applyVisuals, which
 * checks that the menu still matches the same block state, block entity and revision, charges the
 * materials listed by VisualCost, writes the plate and resyncs the data slots. Only the server
 * copy holds the expected snapshot, taken at open time and refreshed after each successful edit.
 */
package dravaria.menu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import dravaria.PlateAppearance;
import dravaria.PlateStyle;
import dravaria.PlateTint;
import dravaria.VisualCost;
import dravaria.block.PlateBlockEntity;

public final class PlateEditorMenu extends AbstractContainerMenu {
	public static final DeferredRegister<MenuType<?>> REGISTRY =
		DeferredRegister.create(Registries.MENU, "sign_plates");

	public static final DeferredHolder<MenuType<?>, MenuType<PlateEditorMenu>> TYPE =
		REGISTRY.register(
			"plate_editor_v4",
			() -> IMenuTypeExtension.create(PlateEditorMenu::new));

	/**
	 * Slot layout: 0 symbol, 1 frame, 2 tint ordinal, 3 glow as 0 or 1, 4 background, 5 light;
	 * addDataSlots sends these to the client.
	 */
	private final SimpleContainerData data = new SimpleContainerData(6);
	private final Player owner;
	private final Level level;
	private final BlockPos pos;
	private final Direction hitFace;
	private final int initialSymbol;
	private final int initialFrame;
	/**
	 * Snapshot taken when the server menu opens; stillValid compares the live block against it, so
	 * an outside change ends the editor. These stay null in the client copy.
	 */
	private BlockState expectedState;
	private PlateBlockEntity expectedEntity;
	private long expectedRevision;

	/**
	 * Client-side constructor: it reads the position and then the appearance fields one by one, so
	 * these reads must follow the order in which openBlock's PlateAppearance.STREAM_CODEC writes
	 * them.
	 */
	public PlateEditorMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
		super(TYPE.get(), id);
		this.owner = inventory.player;
		this.level = owner.level();
		this.pos = buffer.readBlockPos();
		// The client has no hit face; hitFace is used only by applyVisuals, which rejects anything
		// but a server player.
		this.hitFace = Direction.UP;
		int symbol = buffer.readVarInt();
		int frame = buffer.readVarInt();
		int background = buffer.readVarInt();
		int tint = buffer.readVarInt();
		// An out-of-range tint index is clamped: -3 becomes the first tint, and any index past the
		// end becomes the last.
		PlateAppearance a = new PlateAppearance(
			symbol, frame, background,
			PlateTint.values()[Math.max(0, Math.min(tint, PlateTint.values().length - 1))],
			buffer.readBoolean(),
			buffer.readVarInt());
		this.initialSymbol = a.symbol();
		this.initialFrame = a.frame();
		syncAppearance(a);
		addInventorySyncSlots(inventory);
		addDataSlots(data);
	}

	/**
	 * Server-side constructor; the cast of the block entity relies on openBlock having checked
	 * that a PlateBlockEntity is at pos.
	 */
	private PlateEditorMenu(int id, Inventory inventory, BlockPos pos, Direction face) {
		super(TYPE.get(), id);
		this.owner = inventory.player;
		this.level = owner.level();
		this.pos = pos.immutable();
		this.hitFace = face;
		this.expectedState = level.getBlockState(pos);
		this.expectedEntity = (PlateBlockEntity) level.getBlockEntity(pos);
		this.expectedRevision = expectedEntity.revision();
		PlateAppearance a = expectedEntity.appearance();
		this.initialSymbol = a.symbol();
		this.initialFrame = a.frame();
		syncAppearance(a);
		addInventorySyncSlots(inventory);
		addDataSlots(data);
	}

	/**
	 * Returns without opening anything when the player can't build, is spectating, may not
	 * interact at pos, or when no plate is there.
	 */
	public static void openBlock(ServerPlayer player, BlockPos pos, Direction face) {
		if (!player.mayBuild() || player.isSpectator() || !player.level().mayInteract(player, pos)) {
			return;
		}
		if (!(player.level().getBlockEntity(pos) instanceof PlateBlockEntity plate)) {
			return;
		}
		player.openMenu(new SimpleMenuProvider(
				(id, inv, p) -> new PlateEditorMenu(id, inv, pos, face),
				Component.translatable("screen.sign_plates.editor")),
			b -> {
				b.writeBlockPos(pos);
				PlateAppearance.STREAM_CODEC.encode(b, plate.appearance());
			});
	}

	public int initialSymbol() {
		return initialSymbol;
	}

	public int initialFrame() {
		return initialFrame;
	}

	public int symbol() {
		return data.get(0);
	}

	public int frame() {
		return data.get(1);
	}

	public int background() {
		return data.get(4);
	}

	/**
	 * Clamps the synced index the same way the client constructor does, so a bad value can't index
	 * past the tint array.
	 */
	public PlateTint tint() {
		return PlateTint.values()[Math.max(0, Math.min(
			data.get(2), PlateTint.values().length - 1))];
	}

	public boolean glow() {
		return data.get(3) != 0;
	}

	public int light() {
		return data.get(5);
	}

	public PlateAppearance appearance() {
		return new PlateAppearance(symbol(), frame(), background(), tint(), glow(), light());
	}

	private void syncAppearance(PlateAppearance a) {
		data.set(0, a.symbol());
		data.set(1, a.frame());
		data.set(2, a.tint().ordinal());
		data.set(3, a.glow() ? 1 : 0);
		data.set(4, a.background());
		data.set(5, a.light());
	}

	/**
	 * Counts items in the owner's inventory, which the hidden slots keep current on the client.
	 */
	public int count(Item item) {
		return PlateStyle.count(owner, item);
	}

	public int dyeCount(PlateTint tint) {
		return count(PlateStyle.dye(tint));
	}

	public int glowCount() {
		return count(Items.GLOW_INK_SAC);
	}

	// Hidden, non-interactive slots that keep the player's inventory synced to the client
	private void addInventorySyncSlots(Inventory inventory) {
		for (int i = 0; i < inventory.getContainerSize(); i++) {
			// Placed far off screen, inactive, and refusing placement and pickup, so they only
			// carry inventory sync.
			addSlot(new Slot(inventory, i, -1000, -1000) {
				@Override
				public boolean isActive() {
					return false;
				}

				@Override
				public boolean mayPlace(ItemStack stack) {
					return false;
				}

				@Override
				public boolean mayPickup(Player player) {
					return false;
				}
			});
		}
	}

	/**
	 * Ignores every slot click, so nothing in the hidden slots can be moved.
	 */
	@Override
	public void clicked(int slot, int button, ClickType type, Player player) {
	}

	@Override
	public boolean clickMenuButton(Player player, int button) {
		return false;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int slot) {
		return ItemStack.EMPTY;
	}

	@Override
	public boolean stillValid(Player player) {
		// The client copy has no expected snapshot, so only the server checks validity.
		if (level.isClientSide()) {
			return true;
		}
		return player == owner
			&& player.level() == level
			&& player.isAlive()
			&& !player.isSpectator()
			&& player.mayBuild()
			&& level.hasChunkAt(pos)
			&& level.getBlockState(pos) == expectedState
			&& level.getBlockEntity(pos) == expectedEntity
			&& expectedEntity.revision() == expectedRevision
			&& level.mayInteract(player, pos)
			&& player.distanceToSqr(Vec3.atCenterOf(pos)) <= 64.0;
	}

	/**
	 * Creative instant-build players always pass; an empty cost list also passes, since allMatch
	 * is true on an empty stream.
	 */
	private boolean affordable(Player player, List<VisualCost.Material> costs) {
		return player.getAbilities().instabuild
			|| costs.stream().allMatch(c -> count(c.item()) >= c.amount());
	}

	/**
	 * Returns true when the plate ends up with next, either already or after a paid update, and
	 * false on any rejection.
	 */
	public boolean applyVisuals(Player player, PlateAppearance next) {
		if (!(player instanceof ServerPlayer server)
			|| player.containerMenu != this
			|| !stillValid(player)) {
			return false;
		}

		PlateAppearance current = expectedEntity.appearance();
		// An unchanged appearance succeeds without charging materials or firing the interaction
		// event.
		if (current.equals(next)) {
			return true;
		}

		if (next.light() != current.light() && !PlateAppearance.isLightOption(next.light())) {
			return false;
		}

		// A changed tint needs a matching dye item unless the new tint is NONE.
		if (next.tint() != current.tint() && next.tint() != PlateTint.NONE
			&& PlateStyle.dye(next.tint()) == Items.AIR) {
			return false;
		}

		List<VisualCost.Material> costs = VisualCost.between(current, next);
		if (!affordable(player, costs)) {
			return false;
		}

		// Fires a main-hand right-click event at the block centre so protection handlers can veto
		// the edit; a veto shows a message and closes the menu.
		PlayerInteractEvent.RightClickBlock event = CommonHooks.onRightClickBlock(
			player, InteractionHand.MAIN_HAND, pos,
			new BlockHitResult(Vec3.atCenterOf(pos), hitFace, pos, false));
		if (event.isCanceled() || event.getUseBlock() == TriState.FALSE) {
			player.displayClientMessage(Component.translatable("screen.sign_plates.denied"), true);
			server.closeContainer();
			return false;
		}

		// Event listeners may have changed the world or inventory, so validity and affordability
		// are checked again before the plate is written.
		if (!stillValid(player) || !affordable(player, costs) || !expectedEntity.update(next)) {
			return false;
		}

		// Refreshes the snapshot so the menu's own edit doesn't make stillValid fail afterwards.
		expectedState = level.getBlockState(pos);
		expectedRevision = expectedEntity.revision();
		if (!player.getAbilities().instabuild) {
			for (VisualCost.Material cost : costs) {
				// consume is called once per unit, so an amount of 3 means three calls.
				for (int i = 0; i < cost.amount(); i++) {
					PlateStyle.consume(player, cost.item());
				}
			}
		}

		// Pushes the new values to the client's data slots and sends inventory changes through
		// both this menu and the player's inventory menu.
		syncAppearance(next);
		broadcastChanges();
		player.inventoryMenu.broadcastChanges();
		server.playNotifySound(
			SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0F, 1.0F);
		return true;
	}

}
