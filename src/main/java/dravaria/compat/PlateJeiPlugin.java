/*
 * Makes JEI treat each plate appearance as its own ingredient. It registers a subtype interpreter
 * keyed on the appearance data and adds the browser stacks as extra ingredients.
 */
package dravaria.compat;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.registration.IExtraIngredientRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateLayers;
import dravaria.PlateStyle;
import dravaria.init.DravaRiaModItems;

@JeiPlugin
public final class PlateJeiPlugin implements IModPlugin {
	@Override
	public ResourceLocation getPluginUid() {
		// Plugin id under the sign_plates namespace.
		return ResourceLocation.fromNamespaceAndPath("sign_plates", "designer");
	}

	@Override
	public void registerItemSubtypes(ISubtypeRegistration registration) {
		registration.registerSubtypeInterpreter(DravaRiaModItems.PLATE.get(), new ISubtypeInterpreter<ItemStack>() {
			@Override
			public Object getSubtypeData(ItemStack stack, UidContext context) {
				// The appearance object itself serves as the subtype key, so two stacks are the
				// same subtype only when their appearances are equal.
				return PlateStyle.appearance(stack);
			}

			@Override
			public String getLegacyStringSubtypeInfo(ItemStack stack, UidContext context) {
				// The string form joins the symbol name, frame id, background id, tint name, glow
				// and light with "/". The appearance's symbol, frame and background values are
				// used as indexes into those tables, so they must be valid positions there.
				PlateAppearance a = PlateStyle.appearance(stack);
				return PlateCatalog.SYMBOLS.get(a.symbol()) + "/" + PlateLayers.FRAMES.get(a.frame()).id() + "/"
						+ PlateLayers.BACKGROUNDS.get(a.background()).id() + "/" + a.tint().getSerializedName() + "/"
						+ a.glow() + "/" + a.light();
			}
		});
	}

	@Override
	public void registerExtraIngredients(IExtraIngredientRegistration registration) {
		// Makes the browser variants visible in JEI, not only the default plate stack.
		registration.addExtraItemStacks(PlateBrowserStacks.all());
	}
}
