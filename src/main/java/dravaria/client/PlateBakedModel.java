/*
 * Replaces the plate's block and item model with geometry assembled from separately baked layer
 * models: an optional background, an optional frame and an optional symbol whose variant and
 * colour follow glow and tint. For blocks, getQuads reads the appearance that PlateBlockEntity
 * publishes in model data and turns the block state's face and facing into an orientation index;
 * geometry rotates each layer's quads into place, recolours tinted vertices and caches the result.
 * For items, the overrides resolve the appearance from the stack and wrap unrotated item geometry
 * in an ItemModel.
 */
package dravaria.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.util.TriState;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateLayers;
import dravaria.PlateStyle;
import dravaria.PlateTint;
import dravaria.block.PlateBlock;
import dravaria.block.PlateBlockEntity;

final class PlateBakedModel extends BakedModelWrapper<BakedModel> {
    /**
     * Orientation runs from 0 to 11 for blocks and is 0 for items; item is part of the key because
     * item geometry puts every quad into the unculled list.
     */
    private record Key(PlateAppearance appearance, int orientation, boolean item) {
    }

    private record Geometry(List<BakedQuad> unculled, Map<Direction, List<BakedQuad>> culled) {
        List<BakedQuad> side(Direction side) {
            return side == null ? unculled : culled.getOrDefault(side, List.of());
        }
    }

    static final class Caches {
        /**
         * Access-ordered LinkedHashMaps make both maps least-recently-used: each get moves an
         * entry to the end, and once a put pushes the size past 2048 geometries or 512 item models
         * the eldest is dropped.
         */
        final Map<Key, Geometry> quads = Collections.synchronizedMap(new LinkedHashMap<>(64, 0.75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Key, Geometry> eldest) {
                return size() > 2048;
            }
        });
        final Map<PlateAppearance, BakedModel> items = Collections.synchronizedMap(new LinkedHashMap<>(32, 0.75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<PlateAppearance, BakedModel> eldest) {
                return size() > 512;
            }
        });
    }

    /** Standalone component models keyed by location, shared from {@link PlateModels#bake}. */
    private final Map<ModelResourceLocation, BakedModel> parts;

    private final Map<Key, Geometry> cache;
    private final Map<PlateAppearance, BakedModel> items;

    private final ItemOverrides overrides = new ItemOverrides() {
        @Override
        public BakedModel resolve(BakedModel model, ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
            PlateAppearance appearance = PlateStyle.appearance(stack);
            // One item model per appearance, built from the unculled item quads and cached.
            synchronized (items) {
                // Lookup and build share the map's lock, so an appearance gets one ItemModel;
                // orientation 0 with item set yields geometry whose quads are all unculled.
                return items.computeIfAbsent(appearance, key -> new ItemModel(originalModel, geometry(key, 0, true).unculled()));
            }
        }
    };

    PlateBakedModel(BakedModel root, Map<ModelResourceLocation, BakedModel> parts, Caches caches) {
        super(root);
        this.parts = parts;
        this.cache = caches.quads;
        this.items = caches.items;
    }

    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("sign_plates", path);
    }

    /**
     * Both block and item contexts get one model per frame and background except the none entries,
     * and original, tint and glow variants for each symbol except empty; PlateModels registers and
     * collects exactly this list.
     */
    static List<ResourceLocation> componentIds() {
        var ids = new ArrayList<ResourceLocation>();
        for (var context : List.of("block", "item")) {
            for (var layer : PlateLayers.FRAMES) {
                if (!layer.id().equals("none")) ids.add(id(context + "/layers/frame_" + layer.id()));
            }
            for (var layer : PlateLayers.BACKGROUNDS) {
                if (!layer.id().equals("none")) ids.add(id(context + "/layers/background_" + layer.id()));
            }
            for (var symbol : PlateCatalog.SYMBOLS) {
                if (symbol.equals("empty")) continue;
                for (var style : List.of("original", "tint", "glow")) {
                    ids.add(id(context + "/layers/" + symbol + "_" + style));
                }
            }
        }
        return ids;
    }

    @Override
    public ItemOverrides getOverrides() {
        return overrides;
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean leftHand) {
        originalModel.applyTransform(context, poseStack, leftHand);
        return this;
    }

    @Override
    public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
        return List.of(this);
    }

    @Override
    public boolean usesBlockLight() {
        return false;
    }

    @Override
    public boolean isCustomRenderer() {
        return false;
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        return ChunkRenderTypeSet.of(RenderType.cutout());
    }

    @Override
    public TriState useAmbientOcclusion(BlockState state, ModelData data, RenderType renderType) {
        return TriState.FALSE;
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random) {
        return getQuads(state, side, random, ModelData.EMPTY, null);
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType) {
        // getRenderTypes reports only cutout, so requests for any other layer return nothing,
        // while a null render type is still served.
        if (renderType != null && renderType != RenderType.cutout()) return List.of();
        PlateAppearance appearance = data.has(PlateBlockEntity.APPEARANCE) ? data.get(PlateBlockEntity.APPEARANCE) : PlateAppearance.DEFAULT;
        // The orientation index is face * 4 + yaw, and a null state uses 0. A wall plate facing
        // west gives 1 * 4 + 3 = 7; NORTH falls through to yaw 0.
        int face = state == null ? 0 : switch (state.getValue(PlateBlock.FACE)) {
            case FLOOR -> 0;
            case WALL -> 1;
            case CEILING -> 2;
        };
        int yaw = state == null ? 0 : switch (state.getValue(PlateBlock.FACING)) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        return geometry(appearance, face * 4 + yaw, false).side(side);
    }

    /**
     * Lookup and put are separate steps, so two threads missing the same key may both build it and
     * the later put replaces the earlier. Layers are appended background, frame, symbol, and an
     * index of 0 for any of them adds nothing.
     */
    private Geometry geometry(PlateAppearance appearance, int orientation, boolean item) {
        Key key = new Key(appearance, orientation, item);
        Geometry found = cache.get(key);
        if (found != null) return found;
        var unculled = new ArrayList<BakedQuad>();
        String context = item ? "item" : "block";
        String prefix = context + "/layers/";
        var culled = new EnumMap<Direction, List<BakedQuad>>(Direction.class);
        if (appearance.background() > 0) {
            add(unculled, culled, prefix + "background_" + PlateLayers.BACKGROUNDS.get(appearance.background()).id(), orientation, 0xffffff, item);
        }
        if (appearance.frame() > 0) {
            add(unculled, culled, prefix + "frame_" + PlateLayers.FRAMES.get(appearance.frame()).id(), orientation, 0xffffff, item);
        }
        if (appearance.symbol() > 0) {
            // Glow picks the glow variant and glow colour; otherwise any tint but NONE picks the
            // tint variant, and the plain tint colour is still passed with the original variant,
            // affecting only quads marked tinted.
            String suffix = appearance.glow() ? "glow" : appearance.tint() != PlateTint.NONE ? "tint" : "original";
            int tint = appearance.glow() ? appearance.tint().getGlowTintColor() : appearance.tint().getTintColor();
            add(unculled, culled, prefix + PlateCatalog.SYMBOLS.get(appearance.symbol()) + "_" + suffix, orientation, tint, item);
        }
        culled.replaceAll((side, quads) -> List.copyOf(quads));
        Geometry built = new Geometry(List.copyOf(unculled), Map.copyOf(culled));
        cache.put(key, built);
        return built;
    }

    /**
     * A layer absent from parts is skipped. The ceiling adds two yaw steps, so orientation 10
     * (ceiling, south) becomes face 2, yaw (2 + 2) % 4 = 0. Culled quads have their cull side
     * rotated by the same transform and snapped to the nearest direction; item geometry moves them
     * to the unculled list, since ItemModel only serves the null side.
     */
    private void add(List<BakedQuad> unculled, Map<Direction, List<BakedQuad>> culled, String component, int orientation, int tint, boolean item) {
        BakedModel source = parts.get(ModelResourceLocation.standalone(id(component)));
        if (source == null) return;
        // A fixed seed makes any random quad choice in the part model repeat each time the
        // geometry is built.
        RandomSource random = RandomSource.create(0L);
        int face = orientation / 4;
        int yaw = (orientation % 4 + (face == 2 ? 2 : 0)) % 4;
        rotateQuads(source.getQuads(null, null, random, ModelData.EMPTY, null), unculled, face, yaw, tint);
        for (var side : Direction.values()) {
            List<BakedQuad> quads = source.getQuads(null, side, random, ModelData.EMPTY, null);
            if (quads.isEmpty()) continue;
            float[] rotated = rotate(side.getStepX(), side.getStepY(), side.getStepZ(), face, yaw);
            Direction target = Direction.getNearest(rotated[0], rotated[1], rotated[2]);
            List<BakedQuad> bucket = item ? unculled : culled.computeIfAbsent(target, ignored -> new ArrayList<>());
            rotateQuads(quads, bucket, face, yaw, tint);
        }
    }

    /**
     * Vertex data is cloned so the shared part model stays unaltered. Positions are shifted by
     * -0.5 to rotate about the block centre and shifted back; the quad's face direction is rotated
     * too and snapped to a Direction used for the new quad and its normal.
     */
    private static void rotateQuads(List<BakedQuad> source, List<BakedQuad> destination, int face, int yaw, int tint) {
        for (BakedQuad quad : source) {
            int[] vertices = quad.getVertices().clone();
            int stride = vertices.length / 4;
            float[] direction = rotate(quad.getDirection().getStepX(), quad.getDirection().getStepY(), quad.getDirection().getStepZ(), face, yaw);
            Direction side = Direction.getNearest(direction[0], direction[1], direction[2]);
            for (int vertex = 0; vertex < 4; vertex++) {
                int offset = vertex * stride;
                float x = Float.intBitsToFloat(vertices[offset]) - 0.5F;
                float y = Float.intBitsToFloat(vertices[offset + 1]) - 0.5F;
                float z = Float.intBitsToFloat(vertices[offset + 2]) - 0.5F;
                float[] point = rotate(x, y, z, face, yaw);
                for (int axis = 0; axis < 3; axis++) vertices[offset + axis] = Float.floatToRawIntBits(point[axis] + 0.5F);
                // Tinted vertices have each colour channel multiplied by the tint, red sitting in
                // the low byte, alpha kept. White 0xffffffff with tint 0x80ff00 gives red 255 *
                // 128 / 255 = 128, green 255, blue 0, stored as 0xff00ff80. The new quad's tint
                // index is -1, so no further tint is applied when drawn.
                if (quad.isTinted()) {
                    int color = vertices[offset + 3];
                    int red = (color & 0xff) * (tint >> 16 & 0xff) / 255;
                    int green = (color >> 8 & 0xff) * (tint >> 8 & 0xff) / 255;
                    int blue = (color >> 16 & 0xff) * (tint & 0xff) / 255;
                    vertices[offset + 3] = color & 0xff000000 | red | green << 8 | blue << 16;
                }
                // When the vertex format has a normal at the eighth int, x, y and z become signed
                // bytes of the snapped direction times 127, keeping the top byte.
                if (stride >= 8) {
                    int packed = vertices[offset + 7] & 0xff000000;
                    packed |= (side.getStepX() * 127 & 0xff);
                    packed |= (side.getStepY() * 127 & 0xff) << 8;
                    packed |= (side.getStepZ() * 127 & 0xff) << 16;
                    vertices[offset + 7] = packed;
                }
            }
            destination.add(new BakedQuad(vertices, -1, side, quad.getSprite(), quad.isShade(), quad.hasAmbientOcclusion()));
        }
    }

    /**
     * Each face step turns a quarter about the X axis, mapping (y, z) to (z, -y); each yaw step
     * then turns a quarter about Y, mapping (x, z) to (-z, x). The up vector (0, 1, 0) with face 1
     * becomes (0, 0, -1), and one yaw step turns that into (1, 0, 0), east.
     */
    static float[] rotate(float x, float y, float z, int face, int yaw) {
        for (int i = 0; i < face; i++) {
            float old = y;
            y = z;
            z = -old;
        }
        for (int i = 0; i < yaw; i++) {
            float old = x;
            x = -z;
            z = old;
        }
        return new float[]{x, y, z};
    }

    /**
     * Quads come back only for the null side, empty overrides stop further resolution, and drawing
     * uses an entity cutout layer on the block atlas while display transforms still come from the
     * root.
     */
    private static final class ItemModel extends BakedModelWrapper<BakedModel> {
        private final List<BakedQuad> quads;

        ItemModel(BakedModel root, List<BakedQuad> quads) {
            super(root);
            this.quads = quads;
        }

        @Override
        public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random) {
            return side == null ? quads : List.of();
        }

        @Override
        public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType) {
            return side == null ? quads : List.of();
        }

        @Override
        public ItemOverrides getOverrides() {
            return ItemOverrides.EMPTY;
        }

        @Override
        public boolean usesBlockLight() {
            return false;
        }

        @Override
        public boolean isCustomRenderer() {
            return false;
        }

        @Override
        public BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean leftHand) {
            originalModel.applyTransform(context, poseStack, leftHand);
            return this;
        }

        @Override
        public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
            return List.of(this);
        }

        @Override
        public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
            return List.of(RenderType.entityCutout(TextureAtlas.LOCATION_BLOCKS));
        }
    }
}
