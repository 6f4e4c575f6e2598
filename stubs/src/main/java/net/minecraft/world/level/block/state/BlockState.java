// Stand-in for Minecraft's class of this name.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

/** One value per property of its block. States are shared: equal values give the same instance. */
public final class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.values = values;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isAir() {
		// Only this block counts; Minecraft also treats cave air and void air as air.
		return block == Blocks.AIR;
	}

	public <T extends Comparable<T>> T getValue(Property<T> property) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
		return property.type().cast(values.get(property));
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property) || !property.getPossibleValues().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + block);
		return block.getStateDefinition().with(values, property, value);
	}

	public int getLightEmission() {
		return ((BlockBehaviour) block).properties.lightEmission.applyAsInt(this);
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
		return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
	}

	/** The properties as the block-state files name them: "face=wall,facing=north". */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public String variant() {
		Map<String, String> named = new TreeMap<>();
		values.forEach((property, value) -> named.put(property.getName(), ((Property) property).getName(value)));
		return named.entrySet().stream().map(entry -> entry.getKey() + "=" + entry.getValue()).collect(Collectors.joining(","));
	}

	public String toString() {
		return block + "[" + variant() + "]";
	}
}
