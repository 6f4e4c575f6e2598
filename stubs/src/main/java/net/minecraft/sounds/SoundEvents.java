// Stand-in for Minecraft's class of this name.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	public static final SoundEvent UI_STONECUTTER_TAKE_RESULT = new SoundEvent(ResourceLocation.withDefaultNamespace("ui.stonecutter.take_result"));

	private SoundEvents() {
	}
}
