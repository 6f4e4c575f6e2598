package dravaria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.data.ModelProperty;

import dravaria.PlateAppearance;
import dravaria.init.DravaRiaModData;

/**
 * Block entity holding a plate's appearance. The server writes it through update() and
 * loadAdditional(), and clients receive it through the update tag.
 */
public final class PlateBlockEntity extends BlockEntity {
    /** Carries {@link #appearance()} in the block's {@link ModelData} so the plate model can read it. */
    public static final ModelProperty<PlateAppearance> APPEARANCE = new ModelProperty<>();

    /** Replaced whole on update and load; volatile so render threads see the latest value. */
    private volatile PlateAppearance appearance = PlateAppearance.DEFAULT;

    /** Counter bumped on every update and load. */
    private long revision;

    public PlateBlockEntity(BlockPos pos, BlockState state) {
        super(DravaRiaModData.PLATE.get(), pos, state);
    }

    public PlateAppearance appearance() {
        return appearance;
    }

    public long revision() {
        return revision;
    }

    /**
     * Applies a new appearance, marks the entity changed, refreshes its model data and sends a block update.
     * Returns true without doing anything when {@code next} equals the current appearance.
     * <p>
     * On the server, glow and light are mirrored onto the block state before the appearance is published; if
     * that block change fails, the appearance is left unchanged and false is returned.
     */
    public boolean update(PlateAppearance next) {
        // An unchanged appearance counts as success and leaves the revision, block state and
        // clients untouched.
        if (appearance.equals(next)) return true;
        if (level != null && !level.isClientSide()) {
            BlockState blockState = getBlockState();
            // Glow and light also live on the block state. The block state is written first, so a
            // rejected setBlock leaves the appearance and the block state in agreement.
            if (blockState.getValue(PlateBlock.GLOW) != next.glow() || blockState.getValue(PlateBlock.LIGHT) != next.light()) {
                blockState = blockState.setValue(PlateBlock.GLOW, next.glow()).setValue(PlateBlock.LIGHT, next.light());
                if (!level.setBlock(worldPosition, blockState, Block.UPDATE_ALL)) return false;
            }
        }
        // Only reached once any needed block change has gone through.
        appearance = next;
        revision++;
        setChanged();
        requestModelDataUpdate();
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        return true;
    }

    @Override
    public ModelData getModelData() {
        return ModelData.builder().with(APPEARANCE, appearance).build();
    }

    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.saveAdditional(nbt, registries);
        nbt.put("appearance", appearance.save());
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.loadAdditional(nbt, registries);
        // A tag without "appearance" loads as DEFAULT.
        this.appearance = nbt.contains("appearance")
                ? PlateAppearance.load(nbt.getCompound("appearance"))
                : PlateAppearance.DEFAULT;
        // Bumped on every load, even when the loaded value equals the old one.
        revision++;
        // Only clients re-render. A server load just replaces the stored value.
        if (level != null && level.isClientSide()) {
            requestModelDataUpdate();
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The full saved data is sent, so the client's loadAdditional receives the appearance.
        return saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The model reads APPEARANCE from getModelData(); refresh it with the loaded appearance.
        requestModelDataUpdate();
    }
}
