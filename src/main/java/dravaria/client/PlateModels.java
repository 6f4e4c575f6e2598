/*
 * Hooks the plate model into client model loading: each layer named by
 * PlateBakedModel.componentIds is registered as a standalone model so it gets baked, and after
 * baking the sign_plate models are wrapped in PlateBakedModel.
 */
package dravaria.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ModelEvent;

@EventBusSubscriber(modid = "sign_plates", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class PlateModels {

    @SubscribeEvent
    public static void register(ModelEvent.RegisterAdditional event) {
        for (var id : PlateBakedModel.componentIds()) {
            event.register(ModelResourceLocation.standalone(id));
        }
    }

    @SubscribeEvent
    public static void bake(ModelEvent.ModifyBakingResult event) {
        var parts = new HashMap<ModelResourceLocation, BakedModel>();
        for (var id : PlateBakedModel.componentIds()) {
            ModelResourceLocation key = ModelResourceLocation.standalone(id);
            BakedModel part = event.getModels().get(key);
            if (part != null) parts.put(key, part);
        }
        // Each bake gets fresh caches and a frozen copy of the parts found, so geometry cached
        // before a resource reload is not carried over; layers that did not bake are left out and
        // skipped when geometry is built.
        var caches = new PlateBakedModel.Caches();
        var frozenParts = Map.copyOf(parts);
        event.getModels().replaceAll((key, model) ->
                key.id().getNamespace().equals("sign_plates") && key.id().getPath().equals("sign_plate")
                        ? new PlateBakedModel(model, frozenParts, caches) : model);
    }
}
