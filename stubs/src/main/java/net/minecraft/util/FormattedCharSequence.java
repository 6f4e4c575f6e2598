// Stand-in for Minecraft's class of this name.
package net.minecraft.util;

/** One line of text, as the font splits it. */
public record FormattedCharSequence(String text) {
}
