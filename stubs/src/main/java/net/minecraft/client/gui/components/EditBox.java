// Stand-in for Minecraft's class of this name.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field: typing appends, Backspace (259) deletes; every change reaches the responder. */
public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
		if (responder != null)
			responder.accept(this.value);
	}

	public boolean canConsumeInput() {
		return visible && active && isFocused();
	}

	@Override
	public boolean charTyped(char character, int modifiers) {
		if (!canConsumeInput())
			return false;
		// Unlike Minecraft's EditBox, there is no cursor, filter or allowed-character check: each
		// character goes at the end.
		setValue(value + character);
		return true;
	}

	@Override
	public boolean keyPressed(int key, int scan, int modifiers) {
		// Only Backspace is handled; Minecraft's also handles Delete, arrows, Home, End and
		// clipboard keys.
		if (!canConsumeInput() || key != 259)
			return false;
		if (!value.isEmpty())
			setValue(value.substring(0, value.length() - 1));
		return true;
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		int x = getX(), y = getY();
		graphics.fill(x, y, x + width, y + height, isFocused() ? 0xffffffff : 0xffa0a0a0);
		graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xff000000);
		boolean empty = value.isEmpty() && hint != null;
		graphics.drawString(font, empty ? hint.getString() : value, x + 4, y + (height - 8) / 2, empty ? 0xff707070 : 0xffe0e0e0, true);
	}
}
