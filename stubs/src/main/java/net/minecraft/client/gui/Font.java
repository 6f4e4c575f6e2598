// Stand-in for Minecraft's class of this name.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A small AWT font measured in GUI pixels. */
public final class Font {
	public final int lineHeight = 9;
	final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
	private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt);

	public int width(String text) {
		return metrics.stringWidth(text);
	}

	/** Word-wrapped lines no wider than width, where a word allows. */
	public List<FormattedCharSequence> split(Component text, int width) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			String longer = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && width(longer) > width) {
				lines.add(new FormattedCharSequence(line));
				line = word;
			} else
				line = longer;
		}
		lines.add(new FormattedCharSequence(line));
		return lines;
	}
}
