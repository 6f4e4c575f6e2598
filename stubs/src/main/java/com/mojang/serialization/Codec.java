// Stand-in for DataFixerUpper's Codec: encodes to and from NBT tags only.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.Tag;
import net.minecraft.nbt.ValueTag;

public interface Codec<A> {
	Tag toTag(A value);

	/** Throws IllegalArgumentException for a tag of the wrong type. */
	A fromTag(Tag tag);

	static <A> Codec<A> of(Function<A, Tag> encode, Function<Tag, A> decode) {
		return new Codec<>() {
			public Tag toTag(A value) {
				return encode.apply(value);
			}

			public A fromTag(Tag tag) {
				return decode.apply(tag);
			}
		};
	}

	Codec<String> STRING = of(value -> new ValueTag(Tag.TAG_STRING, value), tag -> (String) ValueTag.value(tag, Tag.TAG_STRING));
	Codec<Boolean> BOOL = of(value -> new ValueTag(Tag.TAG_BYTE, (byte) (value ? 1 : 0)), tag -> ValueTag.number(tag).intValue() != 0);
	Codec<Integer> INT = of(value -> new ValueTag(Tag.TAG_INT, value), tag -> ValueTag.number(tag).intValue());

	default MapCodec<A> optionalFieldOf(String name, A fallback) {
		return new MapCodec<>(name, this, fallback);
	}
}
