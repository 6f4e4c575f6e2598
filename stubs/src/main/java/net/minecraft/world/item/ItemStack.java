// Stand-in for Minecraft's class of this name.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.Mixins;

/** A count of an item with its components, starting from the item's defaults. */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
		this.components = new HashMap<>(item.components);
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean isEmpty() {
		return item == Items.AIR || count <= 0;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return isEmpty() ? EMPTY : copy;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<T> type, T value) {
		return (T) components.put(type, value);
	}

	public Component getHoverName() {
		return getItem().getName(this);
	}

	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>(List.of(getHoverName()));
		getItem().appendHoverText(this, context, lines, flag);
		return lines;
	}

	/** id, count and every component that has a codec. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Tag save(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		// An empty stack is saved as air with count 0; Minecraft throws on saving an empty stack.
		tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
		tag.putInt("count", getCount());
		CompoundTag saved = new CompoundTag();
		// Defaults are written too; Minecraft writes only the changes from the item's defaults,
		// with removals keyed by a leading '!'.
		components.forEach((type, value) -> {
			if (type.codec() != null)
				saved.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((DataComponentType) type).codec().toTag(value));
		});
		tag.put("components", saved);
		return tag;
	}

	/** Empty for an unknown item or a component that does not decode; mixins run at HEAD. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		Mixins.inject(ItemStack.class, "parse", "HEAD", new Object[] {registries, tag}, new CallbackInfoReturnable<>("parse", true));
		if (!(tag instanceof CompoundTag compound))
			return Optional.empty();
		ResourceLocation id = ResourceLocation.parse(compound.getString("id"));
		// Air passes here; Minecraft's codec rejects air as an item id.
		if (!BuiltInRegistries.ITEM.containsKey(id))
			return Optional.empty();
		// Any count is accepted here; Minecraft limits it to 1 to 99.
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), compound.contains("count") ? compound.getInt("count") : 1);
		CompoundTag components = compound.getCompound("components");
		try {
			for (String key : components.getAllKeys()) {
				DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(key));
				if (type == null || type.codec() == null)
					return Optional.empty();
				stack.set(type, type.codec().fromTag(components.get(key)));
			}
		} catch (IllegalArgumentException e) {
			return Optional.empty();
		}
		return Optional.of(stack);
	}

	public String toString() {
		return getCount() + " " + getItem();
	}
}
