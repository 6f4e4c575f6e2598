// Stand-in for the EMI API type of this name.
package dev.emi.emi.api.stack;

import java.util.Objects;
import java.util.function.Function;

/** Two stacks of one key are the same entry when the data compared is equal. */
public final class Comparison {
	private final Function<EmiStack, Object> data;

	private Comparison(Function<EmiStack, Object> data) {
		this.data = data;
	}

	public static Comparison compareData(Function<EmiStack, Object> data) {
		return new Comparison(data);
	}

	public boolean compare(EmiStack first, EmiStack second) {
		return Objects.equals(data.apply(first), data.apply(second));
	}
}
