// Stand-in for Minecraft's class of this name.
package net.minecraft.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The client: its level and player, the open screen in a GUI-scaled window, the keys held down,
 * the baked models, and the local server's player that payloads go to.
 */
public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Font font = new Font();
	public final Set<Integer> keysDown = new HashSet<>();
	public Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
	public int guiWidth = 480, guiHeight = 270;
	public ClientLevel level;
	public Player player;
	public ServerPlayer serverPlayer;
	public Screen screen;
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final SoundManager soundManager = new SoundManager();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/** A new world: a server level mirrored to a new client level, and a player on each side. */
	public ServerPlayer startLocalWorld() {
		setScreen(null);
		level = new ClientLevel();
		Level server = new Level(false);
		server.client = level;
		player = new Player(level);
		serverPlayer = new ServerPlayer(server, player);
		return serverPlayer;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null)
			screen.init(this, guiWidth, guiHeight);
	}

	public ItemRenderer getItemRenderer() {
		return itemRenderer;
	}

	public RenderBuffers renderBuffers() {
		return renderBuffers;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}
}
