// Stand-in for the mixin transformer: the host applies a mod's mixins by calling their handlers.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reads a mixin config and the @Mixin and @Inject annotations of its classes from their class
 * files, and at each injection point calls the handler with the target's arguments and
 * the callback. The handler's class is loaded made concrete, so it can have an instance.
 */
public final class Mixins {
	private record Handler(String target, String method, String at, Object instance, Method handler) {
	}

	private static final List<Handler> HANDLERS = new ArrayList<>();

	private Mixins() {
	}

	public static synchronized void apply(String config) {
		ClassLoader loader = Mixins.class.getClassLoader();
		try (InputStream in = loader.getResourceAsStream(config)) {
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			String prefix = json.get("package").getAsString() + ".";
			for (var name : json.getAsJsonArray("mixins"))
				load(loader, prefix + name.getAsString());
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot apply " + config, e);
		}
	}

	private static void load(ClassLoader parent, String name) throws IOException, ReflectiveOperationException {
		byte[] bytes;
		try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
			bytes = in.readAllBytes();
		}
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, 0);
		// Only the first class in @Mixin's value is taken, and names given in its targets are
		// ignored, unlike Mixin.
		String target = ((List<?>) value("Mixin", "value", node.visibleAnnotations, node.invisibleAnnotations)).get(0) instanceof Type type ? type.getClassName() : null;
		node.access &= ~Opcodes.ACC_ABSTRACT;
		ClassWriter writer = new ClassWriter(0);
		node.accept(writer);
		var concrete = new ClassLoader(parent) {
			Class<?> define(byte[] code) {
				return defineClass(name, code, 0, code.length);
			}
		}.define(writer.toByteArray());
		// Non-static handlers run on this one instance of the mixin class, unlike Mixin, where the
		// handler is merged into the target and runs on the target object.
		Object instance = concrete.getDeclaredConstructor().newInstance();
		for (MethodNode method : node.methods) {
			List<?> at = (List<?>) value("Inject", "at", method.visibleAnnotations, method.invisibleAnnotations);
			if (at == null)
				continue;
			// The handler is found by name alone, so with overloads the order of
			// getDeclaredMethods decides which one is used.
			Method handler = Arrays.stream(concrete.getDeclaredMethods()).filter(m -> m.getName().equals(method.name)).findFirst().orElseThrow();
			handler.setAccessible(true);
			String point = (String) value("At", "value", List.of((AnnotationNode) at.get(0)));
			for (Object targetMethod : (List<?>) value("Inject", "method", method.visibleAnnotations, method.invisibleAnnotations))
				HANDLERS.add(new Handler(target, (String) targetMethod, point, Modifier.isStatic(handler.getModifiers()) ? null : instance, handler));
		}
	}

	/** The value of key in the annotation of that simple name, visible at run time or not. */
	@SafeVarargs
	private static Object value(String simpleName, String key, List<AnnotationNode>... annotations) {
		for (List<AnnotationNode> list : annotations) {
			for (AnnotationNode annotation : list == null ? List.<AnnotationNode>of() : list) {
				if (annotation.desc.endsWith("/" + simpleName + ";") && annotation.values != null) {
					for (int i = 0; i < annotation.values.size(); i += 2) {
						if (annotation.values.get(i).equals(key))
							return annotation.values.get(i + 1);
					}
				}
			}
		}
		return null;
	}

	/** Calls every handler injected at this point of target.method. */
	public static synchronized void inject(Class<?> target, String method, String at, Object[] args, CallbackInfoReturnable<?> callback) {
		for (Handler handler : HANDLERS) {
			// Target methods match by plain name string, so a Mixin selector that carries a
			// descriptor never matches here.
			if (!handler.target.equals(target.getName()) || !handler.method.equals(method) || !handler.at.equals(at))
				continue;
			Object[] values = Arrays.copyOf(args, args.length + 1);
			values[args.length] = callback;
			try {
				handler.handler.invoke(handler.instance, handler.handler.getParameterCount() == 1 ? new Object[] {callback} : values);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
