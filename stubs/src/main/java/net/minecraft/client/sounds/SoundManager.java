// Stand-in for Minecraft's class of this name.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

/** Records what would be played. */
public final class SoundManager {
	public final List<String> played = new ArrayList<>();

	public void play(String sound) {
		played.add(sound);
	}
}
