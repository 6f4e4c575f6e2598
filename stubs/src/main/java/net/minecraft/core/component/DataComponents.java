// Stand-in for Minecraft's class of this name.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/** The vanilla components that old saves of the mod's items carry. */
public final class DataComponents {
	public static final DataComponentType<CompoundTag> BLOCK_STATE = BuiltInRegistries.DATA_COMPONENT_TYPE.register(
			ResourceLocation.withDefaultNamespace("block_state"),
			DataComponentType.<CompoundTag>builder().persistent(Codec.of(tag -> tag, tag -> tag instanceof CompoundTag compound ? compound : new CompoundTag())).build());

	private DataComponents() {
	}

	public static void bootstrap() {
	}
}
