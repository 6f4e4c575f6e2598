// Stand-in for Minecraft's class of this name.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public final class ClientLevel extends Level {
	public ClientLevel() {
		super(true);
	}
}
