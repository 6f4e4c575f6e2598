/*
 * Builds a client settings screen with two toggle buttons, a reset button and a Done button,
 * stacked in a column centred on the window. Each handler changes a value in DravaRiaConfig and
 * then rebuilds the affected labels from the config, so the text shown matches the stored value.
 * onClose saves the config and then returns to the screen that opened this one.
 */
package dravaria.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import dravaria.DravaRiaConfig;

/**
 * Client-only settings screen. Toggles write to DravaRiaConfig at once, but nothing is saved
 * until the screen closes.
 */
public final class DravaRiaConfigScreen extends Screen {
	/**
	 * Screen that opened this one; onClose returns to it.
	 */
	private final Screen parent;
	private Button tooltips;
	private Button theme;

	public DravaRiaConfigScreen(Screen parent) {
		super(Component.literal("Sign Plates Configuration"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		// x centres the 220-pixel-wide column. y is clamped to at least 55 so the buttons stay
		// below the title (at least 20) and the subtitle (at least 36). For example, a window 100
		// pixels high gives 100 / 2 - 30 = 20, which is raised to 55.
		int x = width / 2 - 110;
		int y = Math.max(55, height / 2 - 30);
		this.tooltips = addRenderableWidget(Button.builder(tooltipLabel(), b -> {
			DravaRiaConfig.setShowTooltips(!DravaRiaConfig.showTooltips());
			b.setMessage(tooltipLabel());
		}).bounds(x, y, 220, 20).build());
		this.tooltips.setTooltip(Tooltip.create(Component.literal("Show the Shift hint and extra plate instructions.")));
		this.theme = addRenderableWidget(Button.builder(themeLabel(), b -> {
			DravaRiaConfig.setVanillaGui(!DravaRiaConfig.vanillaGui());
			b.setMessage(themeLabel());
		}).bounds(x, y + 26, 220, 20).build());
		this.theme.setTooltip(Tooltip.create(Component.literal("Vanilla uses classic Minecraft panels. Dark keeps the original designer appearance. This setting only affects your client.")));
		// Both settings reset to true, meaning tooltips ON and the Vanilla theme. The fields are
		// needed here so this handler can relabel the other two buttons.
		addRenderableWidget(Button.builder(Component.literal("Reset to Defaults"), b -> {
			DravaRiaConfig.setShowTooltips(true);
			DravaRiaConfig.setVanillaGui(true);
			tooltips.setMessage(tooltipLabel());
			theme.setMessage(themeLabel());
		}).bounds(x, y + 56, 108, 20).build());
		addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
				.bounds(x + 112, y + 56, 108, 20).build());
	}

	private Component tooltipLabel() {
		return Component.literal("Item Tooltips: " + (DravaRiaConfig.showTooltips() ? "ON" : "OFF"));
	}

	private Component themeLabel() {
		return Component.literal("Designer Theme: " + (DravaRiaConfig.vanillaGui() ? "Vanilla" : "Dark"));
	}

	@Override
	public void onClose() {
		// The config is saved before switching screens, so every way of leaving through onClose
		// writes the changes.
		DravaRiaConfig.save();
		minecraft.setScreen(parent);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		// super.render draws the background first, so the widgets and text appear on top of it.
		super.render(graphics, mouseX, mouseY, delta);
		// Both text rows are placed relative to the window centre with a minimum y, which keeps
		// them above the clamped button column.
		graphics.drawCenteredString(font, title, width / 2, Math.max(20, height / 2 - 77), 0xFFFFFFFF);
		graphics.drawCenteredString(font, "Client-side settings", width / 2, Math.max(36, height / 2 - 57), 0xFFB0B0B0);
	}
}
