// Stand-in for Minecraft's class of this name.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

/** A box on the screen with a message; a left click inside it, while active and visible, clicks it. */
public abstract class AbstractWidget {
	private int x, y;
	protected int width, height;
	private Component message;
	private Tooltip tooltip;
	private boolean focused;
	protected boolean isHovered;
	public boolean active = true, visible = true;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public Tooltip getTooltip() {
		return tooltip;
	}

	public void setTooltip(Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isHoveredOrFocused() {
		return isHovered || focused;
	}

	/** Draws the widget, then its tooltip while the mouse is over it. */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		if (!visible)
			return;
		isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		renderWidget(graphics, mouseX, mouseY, delta);
		// Minecraft passes the tooltip to the screen, which draws it after all widgets and also
		// for a keyboard-focused widget; here it is drawn at once and only on hover.
		if (isHovered && tooltip != null)
			graphics.renderTooltip(Minecraft.getInstance().font, List.of(tooltip.message()), Optional.empty(), mouseX, mouseY);
	}

	protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float delta);

	public boolean isMouseOver(double mouseX, double mouseY) {
		return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	protected boolean clicked(double mouseX, double mouseY) {
		return isMouseOver(mouseX, mouseY);
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (button != 0 || !clicked(mouseX, mouseY))
			return false;
		playDownSound(Minecraft.getInstance().getSoundManager());
		onClick(mouseX, mouseY);
		return true;
	}

	public void onClick(double mouseX, double mouseY) {
	}

	public void playDownSound(SoundManager sounds) {
		sounds.play("ui.button.click");
	}

	public boolean keyPressed(int key, int scan, int modifiers) {
		return false;
	}

	public boolean charTyped(char character, int modifiers) {
		return false;
	}
}
