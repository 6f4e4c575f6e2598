/*
 * Immutable description of how a plate looks: indices into the symbol catalog and the frame and
 * background layer lists, plus tint, glow and a light level. The compact constructor clamps every
 * index and the light level into range, so every decoder can pass raw input. The Codec and
 * save()/load() exchange string ids resolved through fromIds, while STREAM_CODEC sends raw indices
 * and the tint ordinal.
 */
package dravaria;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record PlateAppearance(int symbol, int frame, int background, PlateTint tint, boolean glow, int light) {
	public static final int MAX_LIGHT = 15;
	/**
	 * Only these four light levels are offered. VisualCost charges a level's position in this list
	 * in glowstone dust.
	 */
	public static final List<Integer> LIGHT_LEVELS = List.of(0, 8, 12, 15);

	public PlateAppearance(int symbol, int frame, int background, PlateTint tint, boolean glow) {
		this(symbol, frame, background, tint, glow, 0);
	}

	public PlateAppearance {
		// Clamping turns a symbol that indexOf could not find (-1) into index 0, and any
		// out-of-range index into the nearest valid one.
		symbol = Math.max(0, Math.min(symbol, PlateCatalog.SYMBOLS.size() - 1));
		frame = Math.max(0, Math.min(frame, PlateLayers.FRAMES.size() - 1));
		background = Math.max(0, Math.min(background, PlateLayers.BACKGROUNDS.size() - 1));
		light = Math.max(0, Math.min(light, MAX_LIGHT));
		tint = tint == null ? PlateTint.NONE : tint;
	}

	public static boolean isLightOption(int level) {
		return LIGHT_LEVELS.contains(level);
	}

	/**
	 * Maps any level to its slot in LIGHT_LEVELS by rounding up. For example, 10 gives 2, 0 or a
	 * negative level gives 0, and anything above 12 gives 3.
	 */
	public static int lightOption(int level) {
		return level <= 0 ? 0 : level <= 8 ? 1 : level <= 12 ? 2 : 3;
	}

	public static final PlateAppearance DEFAULT = new PlateAppearance(0, 1, 1, PlateTint.NONE, false);
	/**
	 * Missing fields take these defaults. Decoding goes through fromIds, so out-of-range values
	 * are clamped rather than rejected.
	 */
	public static final Codec<PlateAppearance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Codec.STRING.optionalFieldOf("symbol", "empty").forGetter(appearance -> PlateCatalog.SYMBOLS.get(appearance.symbol())),
			Codec.STRING.optionalFieldOf("frame", "iron").forGetter(appearance -> PlateLayers.FRAMES.get(appearance.frame()).id()),
			Codec.STRING.optionalFieldOf("background", "iron").forGetter(appearance -> PlateLayers.BACKGROUNDS.get(appearance.background()).id()),
			Codec.STRING.optionalFieldOf("tint", "none").forGetter(appearance -> appearance.tint().getSerializedName()),
			Codec.BOOL.optionalFieldOf("glow", false).forGetter(PlateAppearance::glow),
			Codec.INT.optionalFieldOf("light", 0).forGetter(PlateAppearance::light)).apply(instance, PlateAppearance::fromIds));

	/**
	 * The reader must consume fields in the writer's order. The tint ordinal is clamped before
	 * indexing values(), so an unexpected number cannot throw.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PlateAppearance> STREAM_CODEC = StreamCodec.of(
			(buffer, appearance) -> {
				buffer.writeVarInt(appearance.symbol());
				buffer.writeVarInt(appearance.frame());
				buffer.writeVarInt(appearance.background());
				buffer.writeVarInt(appearance.tint().ordinal());
				buffer.writeBoolean(appearance.glow());
				buffer.writeVarInt(appearance.light());
			}, buffer -> {
				int symbol = buffer.readVarInt(), frame = buffer.readVarInt(), background = buffer.readVarInt(),
						tint = buffer.readVarInt();
				return new PlateAppearance(symbol, frame, background, PlateTint.values()[Math.max(0, Math.min(tint, PlateTint.values().length - 1))], buffer.readBoolean(), buffer.readVarInt());
			});

	/**
	 * A tint name that matches no PlateTint falls back to NONE.
	 */
	public static PlateAppearance fromIds(String symbol, String frame, String background, String tint, boolean glow, int light) {
		PlateTint colour = PlateTint.NONE;
		for (PlateTint t : PlateTint.values()) {
			if (t.getSerializedName().equals(tint)) {
				colour = t;
				break;
			}
		}
		return new PlateAppearance(PlateCatalog.SYMBOLS.indexOf(symbol), PlateLayers.index(PlateLayers.FRAMES, frame),
				PlateLayers.index(PlateLayers.BACKGROUNDS, background), colour, glow, light);
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.putString("symbol", PlateCatalog.SYMBOLS.get(symbol));
		tag.putString("frame", PlateLayers.FRAMES.get(frame).id());
		tag.putString("background", PlateLayers.BACKGROUNDS.get(background).id());
		tag.putString("tint", tint.getSerializedName());
		tag.putBoolean("glow", glow);
		tag.putInt("light", light);
		return tag;
	}

	public static PlateAppearance load(CompoundTag tag) {
		// A missing frame or background falls back to "iron", matching the Codec defaults, and a
		// missing light level reads as 0.
		return fromIds(tag.getString("symbol"), tag.contains("frame") ? tag.getString("frame") : "iron",
				tag.contains("background") ? tag.getString("background") : "iron", tag.getString("tint"),
				tag.getBoolean("glow"), tag.getInt("light"));
	}
}
