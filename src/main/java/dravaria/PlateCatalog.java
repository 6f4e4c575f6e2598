package dravaria;

import java.util.ArrayList;
import java.util.List;

/**
 * Every symbol a plate can show, by name. Index 0 is the blank "empty" symbol; the rest follow in
 * the designer's category order: letters, numbers, arrows, faces, icons.
 */
public final class PlateCatalog {
	private static final List<List<String>> CATEGORIES = List.of(
			List.of("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u",
					"v", "w", "x", "y", "z"),
			List.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"),
			List.of("arrow_up", "arrow_down", "arrow_left", "arrow_right"),
			List.of("smile", "frown"),
			List.of("heart", "star", "recycle"));

	public static final List<String> SYMBOLS;

	static {
		List<String> symbols = new ArrayList<>(List.of("empty"));
		CATEGORIES.forEach(symbols::addAll);
		SYMBOLS = List.copyOf(symbols);
	}

	private PlateCatalog() {
	}

	/**
	 * The category of a symbol index, 1 (letters) to 5 (icons); "empty" and unknown indices give 0.
	 */
	public static int category(int index) {
		int end = 1;
		for (int category = 0; category < CATEGORIES.size(); category++) {
			end += CATEGORIES.get(category).size();
			if (index > 0 && index < end)
				return category + 1;
		}
		return 0;
	}
}
