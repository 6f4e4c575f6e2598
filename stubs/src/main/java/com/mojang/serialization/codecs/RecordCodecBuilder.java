// Stand-in for DataFixerUpper's RecordCodecBuilder: a record as an NBT compound of its fields.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;

import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	public static final class Instance<O> {
		public <F1, F2, F3, F4, F5, F6> Group6<O, F1, F2, F3, F4, F5, F6> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
				RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
			return new Group6<>(List.of(f1, f2, f3, f4, f5, f6));
		}
	}

	public record Group6<O, F1, F2, F3, F4, F5, F6>(List<RecordCodecBuilder<O, ?>> fields) {
		@SuppressWarnings("unchecked")
		public Codec<O> apply(Instance<O> instance, Function6<F1, F2, F3, F4, F5, F6, O> function) {
			return Codec.of(value -> {
				CompoundTag tag = new CompoundTag();
				// Every field is written, even one equal to its default, whereas DataFixerUpper's
				// optionalFieldOf leaves such a field out.
				for (RecordCodecBuilder<O, ?> field : fields)
					tag.put(field.field().name(), field.encode(value));
				return tag;
			}, tag -> {
				if (!(tag instanceof CompoundTag compound))
					throw new IllegalArgumentException("Not a compound: " + tag);
				Object[] v = fields.stream().map(field -> field.decode(compound)).toArray();
				return function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4], (F6) v[5]);
			});
		}
	}

	private Tag encode(O value) {
		return field.codec().toTag(getter.apply(value));
	}

	/** A missing field takes its default; a present one must decode. */
	private F decode(CompoundTag tag) {
		return tag.contains(field.name()) ? field.codec().fromTag(tag.get(field.name())) : field.fallback();
	}
}
