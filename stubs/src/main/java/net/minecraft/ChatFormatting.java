// Stand-in for Minecraft's class of this name.
package net.minecraft;

public enum ChatFormatting {
	GRAY, GOLD
}
