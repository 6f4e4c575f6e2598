// Stand-in for Minecraft's class of this name.
package net.minecraft.world.entity.player;

public final class Abilities {
	public boolean instabuild;
	public boolean mayBuild = true;
}
