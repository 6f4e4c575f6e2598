// Stand-in for Minecraft's class of this name.
package net.minecraft.network;

import java.util.Arrays;

import net.minecraft.core.BlockPos;

/** A growable byte buffer with separate write and read positions. */
public class FriendlyByteBuf {
	private byte[] bytes = new byte[32];
	private int written, read;

	public void writeByte(int value) {
		if (written == bytes.length)
			bytes = Arrays.copyOf(bytes, written * 2);
		bytes[written++] = (byte) value;
	}

	public byte readByte() {
		if (read >= written)
			throw new IndexOutOfBoundsException("Read past the end of the buffer");
		return bytes[read++];
	}

	public FriendlyByteBuf writeVarInt(int value) {
		while ((value & ~0x7f) != 0) {
			writeByte(value & 0x7f | 0x80);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = readByte();
			value |= (b & 0x7f) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
		throw new IllegalStateException("VarInt too big");
	}

	public FriendlyByteBuf writeBoolean(boolean value) {
		writeByte(value ? 1 : 0);
		return this;
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		// Three VarInts here; the game packs the position into one long.
		return writeVarInt(pos.getX()).writeVarInt(pos.getY()).writeVarInt(pos.getZ());
	}

	public BlockPos readBlockPos() {
		return new BlockPos(readVarInt(), readVarInt(), readVarInt());
	}

	public int readableBytes() {
		return written - read;
	}
}
