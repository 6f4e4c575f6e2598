/*
 * Builds one mod event bus and posts to it every registration event the mod listens for. The JEI
 * and EMI plugins then run against collectors that store what they hand back in public static
 * collections, which the tests read. main reuses that loaded state to list the mod's registry
 * entries, drive a local world and render the screen that opens. load must finish before anything
 * reads registries, baked models or these collections. Because later calls return the cached bus,
 * every test class and main can call it without posting events twice.
 */
package dravaria.example;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.Comparison;
import dev.emi.emi.api.stack.EmiStack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import standin.Mixins;

import dravaria.DravaRiaClient;
import dravaria.DravaRiaMod;
import dravaria.client.PlateModels;
import dravaria.compat.PlateEmiPlugin;
import dravaria.compat.PlateJeiPlugin;
import dravaria.init.DravaRiaModTabs;

/**
 * The start: does the host's part of loading the mod on a client with its local server, then has
 * a survival player place a plate from the creative tab on a wall, right-click it, and writes the
 * designer screen that opens to a PNG.
 */
public final class Start {
	/**
	 * Set during load and handed to the client class; null until load has run.
	 */
	public static ModContainer container;
	/**
	 * Filled by the JEI plugin through a put reference, so a second interpreter for the same item
	 * replaces the first.
	 */
	public static final Map<Item, ISubtypeInterpreter<ItemStack>> JEI_SUBTYPES = new HashMap<>();
	public static final List<ItemStack> JEI_EXTRA = new ArrayList<>();
	/**
	 * Keys are whatever objects the EMI plugin passes to setDefaultComparison.
	 */
	public static final Map<Object, Comparison> EMI_COMPARISONS = new HashMap<>();
	public static final List<EmiStack> EMI_ADDED = new ArrayList<>();
	/**
	 * Set at the start of the first load and returned by every later call, so it also serves as
	 * the run-once guard.
	 */
	private static IEventBus modBus;

	private Start() {
	}

	/** Loads the mod once, as the loader would: constructs it, applies its mixins, posts the mod-bus events, runs JEI and EMI. */
	public static synchronized IEventBus load() {
		// The check runs under the class lock, so two threads calling load at once still construct
		// the mod only once.
		if (modBus != null)
			return modBus;
		modBus = BusBuilder.builder().build();
		container = new ModContainer(DravaRiaMod.MODID);
		// The bus is created before the mod, so the mod can add its listeners before any event is
		// posted.
		new DravaRiaMod(modBus);
		new DravaRiaClient(container);
		modBus.register(DravaRiaClient.class);
		modBus.register(PlateModels.class);
		Mixins.apply("sign_plates.mixins.json");
		// One RegisterEvent per built-in registry, so the mod's entries land in whichever
		// registries it targets.
		for (Registry<?> registry : BuiltInRegistries.REGISTRIES)
			modBus.post(new RegisterEvent(registry));
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterMenuScreensEvent());
		// Models the mod asks for are collected into a fresh set and baked. The result then goes
		// through ModifyBakingResult so listeners can replace baked models before they become the
		// client's model map.
		var additional = modBus.post(new ModelEvent.RegisterAdditional(new HashSet<>()));
		Minecraft.getInstance().models = modBus.post(new ModelEvent.ModifyBakingResult(ModelBakery.bake(additional.getModels()))).getModels();
		PlateJeiPlugin jei = new PlateJeiPlugin();
		jei.registerItemSubtypes(JEI_SUBTYPES::put);
		jei.registerExtraIngredients(JEI_EXTRA::addAll);
		// One stack per registered item, the mod's included, is added to EMI's index before the
		// plugin registers.
		for (var id : BuiltInRegistries.ITEM.keySet())
			EmiApi.getIndexStacks().add(EmiStack.of(new ItemStack(BuiltInRegistries.ITEM.get(id))));
		new PlateEmiPlugin().register(new EmiRegistry() {
			public void setDefaultComparison(Object key, Comparison comparison) {
				EMI_COMPARISONS.put(key, comparison);
			}

			public void addEmiStack(EmiStack stack) {
				EMI_ADDED.add(stack);
			}
		});
		return modBus;
	}

	public static void main(String[] args) throws IOException {
		// Lets ImageIO write the image without a display.
		System.setProperty("java.awt.headless", "true");
		load();
		for (Registry<?> registry : BuiltInRegistries.REGISTRIES)
			registry.keySet().stream().filter(id -> id.getNamespace().equals(DravaRiaMod.MODID))
					.forEach(id -> System.out.println("registered " + registry.name() + " " + id));
		System.out.println("models baked: " + Minecraft.getInstance().models.size() + ", JEI extra stacks: " + JEI_EXTRA.size()
				+ ", EMI stacks added: " + EMI_ADDED.size());

		// Returns the server-side player, whose actions below run on the local server.
		ServerPlayer player = Minecraft.getInstance().startLocalWorld();
		CreativeModeTab tab = DravaRiaModTabs.SIGN_PLATES_TAB.get();
		// The contents must be built before getDisplayItems is read. Copying keeps the tab's own
		// display stack untouched when placement uses up the stack.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
		ItemStack plate = tab.getDisplayItems().get(1).copy();
		// The name is read now because placing the plate empties the stack.
		String name = plate.getHoverName().getString();
		player.getInventory().setItem(0, plate);
		// Copper and glowstone give the designer materials to charge for a frame and for light.
		player.getInventory().add(new ItemStack(Items.COPPER_INGOT, 3));
		player.getInventory().add(new ItemStack(Items.GLOWSTONE_DUST, 8));
		// Clicking the north face of the block at (0, 64, 2) puts the plate on the neighbour at
		// (0, 64, 1), facing north.
		BlockPos wall = new BlockPos(0, 64, 2);
		player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(wall), Direction.NORTH, wall, false));
		BlockPos placed = wall.relative(Direction.NORTH);
		System.out.println("placed " + player.level().getBlockState(placed) + " from " + name);
		// The hand stack was used up by placement, so this click on the plate reaches the block's
		// own right-click handling and opens the designer.
		player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(placed), Direction.NORTH, placed, false));

		Minecraft minecraft = Minecraft.getInstance();
		// The graphics target is sized to the client's GUI, so the whole screen fits in the image.
		GuiGraphics graphics = new GuiGraphics(minecraft.guiWidth, minecraft.guiHeight);
		minecraft.screen.render(graphics, 0, 0, 0);
		// The first argument, if present, is the output path.
		File png = new File(args.length > 0 ? args[0] : "target/designer.png");
		// The absolute form gives a bare file name a parent folder to create.
		png.getAbsoluteFile().getParentFile().mkdirs();
		ImageIO.write(graphics.image(), "png", png);
		System.out.println("opened " + minecraft.screen.getTitle().getString() + ", written to " + png.getAbsolutePath());
	}
}
