// Stand-in for Minecraft's class of this name.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * A screen of widgets. Clicks go to the first widget that takes them, which gets the focus; keys
 * and typing go to the focused widget, except Escape (256), which closes the screen.
 */
public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private AbstractWidget focused;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		widgets.clear();
		focused = null;
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	public List<AbstractWidget> children() {
		return widgets;
	}

	/** Draws the background first, then the widgets. */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		renderBackground(graphics, mouseX, mouseY, delta);
		for (AbstractWidget widget : widgets)
			widget.render(graphics, mouseX, mouseY, delta);
	}

	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		graphics.fill(0, 0, width, height, 0xc0101010);
	}

	public void tick() {
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	public boolean isPauseScreen() {
		return true;
	}

	public void setFocused(AbstractWidget widget) {
		if (focused != null)
			focused.setFocused(false);
		focused = widget;
		if (widget != null)
			widget.setFocused(true);
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (AbstractWidget widget : List.copyOf(widgets)) {
			if (widget.mouseClicked(mouseX, mouseY, button)) {
				setFocused(widget);
				return true;
			}
		}
		return false;
	}

	/**
	 * Drags, releases and scrolls reach no widget here; Minecraft's screens pass them on to their
	 * children.
	 */
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return false;
	}

	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
		return false;
	}

	public boolean keyPressed(int key, int scan, int modifiers) {
		// Escape always closes here; Minecraft first asks shouldCloseOnEsc, and also moves focus
		// on Tab and arrow keys.
		if (key == 256) {
			onClose();
			return true;
		}
		return focused != null && focused.keyPressed(key, scan, modifiers);
	}

	public boolean charTyped(char character, int modifiers) {
		return focused != null && focused.charTyped(character, modifiers);
	}

	/** Shift (340 or 344) is held down. */
	public static boolean hasShiftDown() {
		Minecraft minecraft = Minecraft.getInstance();
		return minecraft.keysDown.contains(340) || minecraft.keysDown.contains(344);
	}
}
