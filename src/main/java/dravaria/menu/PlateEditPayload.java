/*
 * Carries a menu's container id and a requested plate appearance as a custom payload. CODEC writes
 * the id as a VarInt and then the appearance through PlateAppearance.STREAM_CODEC, and reads them
 * back in that same order.
 */
package dravaria.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import dravaria.PlateAppearance;

public record PlateEditPayload(int containerId, PlateAppearance appearance) implements CustomPacketPayload {
	/**
	 * Identifies this payload on the wire by its namespaced id.
	 */
	public static final Type<PlateEditPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
		"sign_plates", "designer_visuals_v4"));
	public static final StreamCodec<RegistryFriendlyByteBuf, PlateEditPayload> CODEC = StreamCodec.of(
		(b, p) -> {
			b.writeVarInt(p.containerId());
			PlateAppearance.STREAM_CODEC.encode(b, p.appearance());
		},
		b -> new PlateEditPayload(b.readVarInt(), PlateAppearance.STREAM_CODEC.decode(b)));

	@Override
	public Type<PlateEditPayload> type() {
		return TYPE;
	}
}
