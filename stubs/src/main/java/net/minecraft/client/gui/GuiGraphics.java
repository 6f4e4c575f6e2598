// Stand-in for Minecraft's class of this name.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/**
 * Paints onto an image through the pose's 2D translation and scale: fills, textures from the
 * classpath, text, items as a plain square and tooltips. The text drawn is also kept in texts.
 */
public final class GuiGraphics {
	private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
	private final BufferedImage image;
	private final Graphics2D graphics;
	private final PoseStack pose = new PoseStack();
	private final Deque<Shape> scissors = new ArrayDeque<>();
	public final List<String> texts = new ArrayList<>();

	public GuiGraphics(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
	}

	public BufferedImage image() {
		return image;
	}

	public PoseStack pose() {
		return pose;
	}

	private Rectangle area(float x1, float y1, float x2, float y2) {
		Vector3f a = pose.last().transformPosition(new Vector3f(x1, y1, 0)), b = pose.last().transformPosition(new Vector3f(x2, y2, 0));
		int left = Math.round(Math.min(a.x, b.x)), top = Math.round(Math.min(a.y, b.y));
		return new Rectangle(left, top, Math.round(Math.max(a.x, b.x)) - left, Math.round(Math.max(a.y, b.y)) - top);
	}

	public void fill(int x1, int y1, int x2, int y2, int colour) {
		graphics.setColor(new Color(colour, true));
		graphics.fill(area(x1, y1, x2, y2));
	}

	/** Draws the u, v, width, height part of a texture of textureWidth by textureHeight. */
	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		BufferedImage source = TEXTURES.computeIfAbsent(texture, GuiGraphics::load);
		Rectangle to = area(x, y, x + width, y + height);
		float sx = (float) source.getWidth() / textureWidth, sy = (float) source.getHeight() / textureHeight;
		graphics.drawImage(source, to.x, to.y, to.x + to.width, to.y + to.height, Math.round(u * sx), Math.round(v * sy),
				Math.round((u + width) * sx), Math.round((v + height) * sy), null);
	}

	private static BufferedImage load(ResourceLocation texture) {
		try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream("assets/" + texture.getNamespace() + "/" + texture.getPath())) {
			if (in == null)
				throw new IllegalStateException("Missing texture " + texture);
			return ImageIO.read(in);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read texture " + texture, e);
		}
	}

	/**
	 * The shadow flag is ignored and text is drawn once, unlike Minecraft, which draws a darker
	 * offset copy first when it is true.
	 */
	public int drawString(Font font, String text, int x, int y, int colour, boolean shadow) {
		texts.add(text);
		Rectangle at = area(x, y, x + font.width(text), y + font.lineHeight);
		graphics.setFont(font.awt.deriveFont((float) font.awt.getSize() * at.height / font.lineHeight));
		graphics.setColor(new Color(colour | (colour >>> 24 == 0 ? 0xff000000 : 0), true));
		graphics.drawString(text, at.x, at.y + at.height - 2);
		return x + font.width(text);
	}

	public int drawString(Font font, Component text, int x, int y, int colour, boolean shadow) {
		return drawString(font, text.getString(), x, y, colour, shadow);
	}

	public void drawCenteredString(Font font, String text, int x, int y, int colour) {
		drawString(font, text, x - font.width(text) / 2, y, colour, true);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int colour) {
		drawCenteredString(font, text.getString(), x, y, colour);
	}

	public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int colour) {
		drawCenteredString(font, text.text(), x, y, colour);
	}

	public void drawWordWrap(Font font, Component text, int x, int y, int width, int colour) {
		for (FormattedCharSequence line : font.split(text, width)) {
			drawString(font, line.text(), x, y, colour, false);
			y += font.lineHeight;
		}
	}

	/** A 16x16 square in a colour taken from the item's id. */
	public void renderItem(ItemStack stack, int x, int y) {
		if (!stack.isEmpty())
			fill(x, y, x + 16, y + 16, 0xff000000 | BuiltInRegistries.ITEM.getKey(stack.getItem()).hashCode() & 0xffffff);
	}

	/**
	 * The image argument is ignored here, while Minecraft draws it as an extra part of the
	 * tooltip.
	 */
	public void renderTooltip(Font font, List<Component> lines, Optional<?> image, int x, int y) {
		int width = lines.stream().mapToInt(line -> font.width(line.getString())).max().orElse(0);
		pose.pushPose();
		// Only x and y of the pose reach area, so this depth shift changes nothing; the tooltip is
		// on top only because it is painted last.
		pose.translate(0, 0, 400);
		fill(x + 10, y - 14, x + 18 + width, y - 8 + lines.size() * 10, 0xf0100010);
		for (int i = 0; i < lines.size(); i++)
			drawString(font, lines.get(i), x + 14, y - 10 + i * 10, 0xffffffff, true);
		pose.popPose();
	}

	public void renderTooltip(Font font, ItemStack stack, int x, int y) {
		renderTooltip(font, List.of(stack.getHoverName()), Optional.empty(), x, y);
	}

	public void enableScissor(int x1, int y1, int x2, int y2) {
		Rectangle area = area(x1, y1, x2, y2);
		Shape clip = scissors.isEmpty() ? area : area.intersection(scissors.peek().getBounds());
		scissors.push(clip);
		graphics.setClip(clip);
	}

	public void disableScissor() {
		scissors.pop();
		graphics.setClip(scissors.peek());
	}

	/** Drawing is immediate, so there is nothing to flush. */
	public void flush() {
	}
}
