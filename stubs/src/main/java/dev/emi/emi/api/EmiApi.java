// Stand-in for the EMI API type of this name.
package dev.emi.emi.api;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.stack.EmiStack;

public final class EmiApi {
	/** The stacks the index holds, which the host fills. */
	private static final List<EmiStack> INDEX = new ArrayList<>();

	private EmiApi() {
	}

	public static List<EmiStack> getIndexStacks() {
		return INDEX;
	}
}
