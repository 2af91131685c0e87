/*
 * Attaches suppressed exceptions through a reflectively found Throwable.addSuppressed and supplies
 * a thread-local random source. The nested MethodCache looks the methods up once, when
 * addSuppressed first reads it; if no matching method is found, adding a suppressed exception does
 * nothing.
 */
package app.suppression;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import util.random.RandomSource;
import util.random.ThreadLocalRandomSource;

import java.lang.reflect.Method;

public abstract class Suppression {
	
	public void addSuppressed(final Throwable cause, final Throwable exception) {
		try {
			if (MethodCache.addSuppressedMethod != null) {
				MethodCache.addSuppressedMethod.invoke(cause, exception);
			}
		} catch (Throwable throwable) {
			// Reflection failures such as InvocationTargetException propagate unchecked without
			// being declared.
			throw sneakyThrow(throwable);
		}
	}
	
	public RandomSource createStrategy() {
		return new ThreadLocalRandomSource();
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	private static final class MethodCache {
		public static final MethodCache INSTANCE = new MethodCache();
		public static final Method addSuppressedMethod;
		public static final Method getSuppressedMethod;

		// Looks up Throwable.addSuppressed(Throwable) and Throwable.getSuppressed() reflectively.
		static {
			var methods = Throwable.class.getMethods();
			Method addSuppressed = null;
			// getMethods lists public methods, inherited ones included; this pass needs exactly
			// one Throwable parameter, while the getSuppressed pass below matches by name only.
			for (var method : methods) {
				if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
					Class[] parameterTypes = method.getParameterTypes();
					if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
						addSuppressed = method;
						break;
					}
				}
			}
			addSuppressedMethod = addSuppressed;

			Method getSuppressed = null;
			for (var method : methods) {
				if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
					getSuppressed = method;
					break;
				}
			}
			getSuppressedMethod = getSuppressed;
		}
	}
}
