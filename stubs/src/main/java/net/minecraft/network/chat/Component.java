// Stand-in for Minecraft's class of this name.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;

/**
 * Literal or translated text. Translations come from assets/NAMESPACE/lang/en_us.json of minecraft
 * and of every mod whose META-INF/neoforge.mods.toml is on the classpath.
 */
public final class Component {
	private static Map<String, String> language;
	private final String text, key;
	private final Object[] args;

	private Component(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public static Component literal(String text) {
		return new Component(text, null, new Object[0]);
	}

	public static Component empty() {
		return literal("");
	}

	public static Component translatable(String key, Object... args) {
		return new Component(null, key, args);
	}

	/** Colours are not drawn here. */
	public Component withStyle(ChatFormatting style) {
		return this;
	}

	/** A key with no translation reads as itself, as in the game. */
	public String getString() {
		if (key == null)
			return text;
		String pattern = language().getOrDefault(key, key);
		Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
		try {
			// String.format accepts any Java format here, such as %d, whereas the game's
			// translations take only %s, %n$s and %%.
			return String.format(pattern, values);
		} catch (IllegalFormatException e) {
			return pattern;
		}
	}

	public String toString() {
		return getString();
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			Map<String, String> entries = new HashMap<>();
			Set<String> namespaces = new TreeSet<>(Set.of("minecraft"));
			Pattern modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
			ClassLoader loader = Component.class.getClassLoader();
			try {
				for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
					try (InputStream in = toml.openStream()) {
						Matcher matcher = modId.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
						while (matcher.find())
							namespaces.add(matcher.group(1));
					}
				}
				for (String namespace : namespaces) {
					InputStream in = loader.getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
					if (in != null)
						try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
							entries.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {
							}.getType()));
						}
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read the language files", e);
			}
			language = entries;
		}
		return language;
	}
}
